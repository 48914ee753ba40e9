package app.navigation;

/**
 * Same as ErrorLoggingFallback: it prints the error, then sends FALSE to the consumer.
 */
public final class ErrorLoggingFallbackAlt<T> implements h.c.a0.f_2 {
    public final h.c.a0.f_2 consumer;

    public ErrorLoggingFallbackAlt(h.c.a0.f_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public void b(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
        this.consumer.b(Boolean.FALSE);
    }
}
