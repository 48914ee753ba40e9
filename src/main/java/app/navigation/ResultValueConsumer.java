/*
 * RxJava consumer that ignores each emitted item and instead passes the fixed code given at
 * construction to the owner's callback, once per item.
 */
package app.navigation;

public final class ResultValueConsumer<T> implements io.reactivex.functions.Consumer<Object> {
    public final ResultOwner owner;
    public final int code;

    public ResultValueConsumer(ResultOwner resultOwner, int code) {
        this.owner = resultOwner;
        this.code = code;
    }

    @Override
    public void accept(Object o) {
        this.owner.callback.invoke(Integer.valueOf(this.code));
    }
}
