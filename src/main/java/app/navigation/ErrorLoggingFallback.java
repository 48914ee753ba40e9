/*
 * RxJava error consumer that prints the throwable's stack trace and then sends false to the
 * wrapped consumer, so an error reaches it as an ordinary negative result.
 */
package app.navigation;

public final class ErrorLoggingFallback<T> implements io.reactivex.functions.Consumer<Object> {
    public final io.reactivex.functions.Consumer consumer;

    public ErrorLoggingFallback(io.reactivex.functions.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
        this.consumer.accept(Boolean.FALSE);
    }
}
