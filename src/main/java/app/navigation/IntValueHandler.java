/*
 * Kotlin function that takes any Number, narrows it to an int and forwards it boxed to the owner's
 * callback, then returns Unit. A Double 2.9, for example, arrives as 2.
 */
package app.navigation;

public final class IntValueHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final IntResultOwner owner;

    public IntValueHandler(IntResultOwner intResultOwner) {
        super(1);
        this.owner = intResultOwner;
    }

    @Override
    public Object invoke(Object o) {
        int value = ((Number) o).intValue();
        this.owner.callback.invoke(Integer.valueOf(value));
        return kotlin.Unit.INSTANCE;
    }
}
