/*
 * Kotlin one-argument function, shared through instance, that rejects a null string and returns
 * the string wrapped in double quotes.
 */
package app.benefit.core.ads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Wraps the given string in double quotes.
public final class QuoteStringFunction extends Lambda implements Function1 {
    public static final QuoteStringFunction instance = new QuoteStringFunction();

    public QuoteStringFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Adding a char to a String concatenates, so the input ab returns "ab"; quotes inside the
        // input are not escaped.
        return '\"' + it + '\"';
    }
}
