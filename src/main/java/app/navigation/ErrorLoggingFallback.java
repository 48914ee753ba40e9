package app.navigation;

/**
 * Prints the error, then sends FALSE so the consumer gets a definite result instead of nothing.
 */
public final class ErrorLoggingFallback<T> implements h.c.a0.f_2 {
    public final h.c.a0.f_2 consumer;

    public ErrorLoggingFallback(h.c.a0.f_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public void b(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
        this.consumer.b(Boolean.FALSE);
    }
}
