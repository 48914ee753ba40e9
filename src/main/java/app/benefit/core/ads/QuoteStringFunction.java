package app.benefit.core.ads;

import j.s.b.l_2;
import j.s.c.j_2;
import j.s.c.k_2;

// Wraps the given string in double quotes.
public final class QuoteStringFunction extends k_2 implements l_2 {
    /**
     * Shared instance; the function keeps no state between calls.
     */
    public static final QuoteStringFunction instance = new QuoteStringFunction();

    public QuoteStringFunction() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        String it = (String) o;
        j_2.f(it, "it");
        // Inner quotes are left as they are: abc becomes "abc", and a"b becomes "a"b".
        return '\"' + it + '\"';
    }
}
