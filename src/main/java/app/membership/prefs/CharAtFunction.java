package app.membership.prefs;

import j.s.b.l_2;
import j.s.c.i_2;

import java.util.List;

public final class CharAtFunction extends i_2 implements l_2 {
    @Override
    public Object i(Object o) {
        // The index must lie in 0..size-1 and the element must be a Character.
        int index = ((Number) o).intValue();
        return ((Character) ((List) this.b).get(index)).charValue();
    }

    public CharAtFunction(List list) {
        super(1, list, List.class, "get", "get(I)Ljava/lang/Object;", 0);
    }
}
