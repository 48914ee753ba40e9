/*
 * Rx error-recovery function that ignores the throwable and always replaces it with a Single
 * emitting an empty string.
 */
package app.benefit.core.auth;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

public class EmptyProfileFallback implements Function {

    @Override
    public Object apply(Object o) throws Exception {
        Throwable t = (Throwable)o;
        return new SingleJust<>("");
    }
}
