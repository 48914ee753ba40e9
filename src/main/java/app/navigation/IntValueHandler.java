package app.navigation;

/**
 * Passes an emitted Number to the owner's callback as an Integer.
 */
public final class IntValueHandler extends j.s.c.k_2 implements j.s.b.l_2 {
    public final IntResultOwner owner;

    public IntValueHandler(IntResultOwner intResultOwner) {
        super(1);
        this.owner = intResultOwner;
    }

    @Override
    public Object i(Object o) {
        int value = ((Number) o).intValue();
        this.owner.callback.i(Integer.valueOf(value));
        return j.n_2.a;
    }
}
