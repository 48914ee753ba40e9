package app.navigation;

/**
 * Ignores the emitted value and always forwards the fixed code to the owner.
 */
public final class ResultValueConsumer<T> implements h.c.a0.f_2 {
    public final ResultOwner owner;
    public final int code;

    public ResultValueConsumer(ResultOwner resultOwner, int code) {
        this.owner = resultOwner;
        this.code = code;
    }

    @Override
    public void b(Object o) {
        this.owner.callback.i(Integer.valueOf(this.code));
    }
}
