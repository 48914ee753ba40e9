/*
 * Wraps List.get on a given list: invoke takes a Number index and returns that element as a char,
 * so the list must hold Characters.
 */
package app.membership.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

public final class CharAtFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object o) {
        int index = ((Number) o).intValue();
        return ((Character) ((List) this.receiver).get(index)).charValue();
    }

    public CharAtFunction(List list) {
        super(1, list, List.class, "get", "get(I)Ljava/lang/Object;", 0);
    }
}
