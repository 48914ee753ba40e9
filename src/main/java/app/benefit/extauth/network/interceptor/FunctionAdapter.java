/*
 * Lets a Kotlin Function1 serve as an RxJava Function by forwarding apply to invoke.
 */
package app.benefit.extauth.network.interceptor;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter<T, R> implements Function<T, R> {
    public final Function1 function;

    public FunctionAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final R apply(T t) {
        Object invoke = this.function.invoke(t);
        // Unchecked cast, so a mismatched result type fails later where the value is used.
        return (R) invoke;
    }
}
