/*
 * Same handling as ErrorLoggingFallback: the error's stack trace is printed, then the wrapped
 * consumer receives false in place of the error.
 */
package app.navigation;

public final class ErrorLoggingFallbackAlt<T> implements io.reactivex.functions.Consumer<Object> {
    public final io.reactivex.functions.Consumer consumer;

    public ErrorLoggingFallbackAlt(io.reactivex.functions.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
        this.consumer.accept(Boolean.FALSE);
    }
}
