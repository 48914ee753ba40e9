/*
 * Adapts a Kotlin Function1 to an RxJava Function: apply passes its argument to the wrapped
 * function and returns that function's result unchanged.
 */
package app.navigation;

public final class ApplyFunction implements io.reactivex.functions.Function<Object, Object> {
    public final kotlin.jvm.functions.Function1 function;

    public ApplyFunction(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
