package app.navigation;

/**
 * Adapts a one-argument function to g_2 by passing the value straight through.
 */
public final class ApplyFunction implements h.c.a0.g_2 {
    public final j.s.b.l_2 function;

    public ApplyFunction(j.s.b.l_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.i(obj);
    }
}
