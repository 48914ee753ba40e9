package app.activityresult;

import h.c.a0.h_2;

/**
 * 匹配requestCode
 *
 */
public final class RequestCodePredicate implements h_2 {
    public final int requestCode;

    public RequestCodePredicate(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public boolean a(Object o) {
        // Throws ClassCastException for any item that is not an ActivityResult.
        return ((ActivityResult)o).requestCode == requestCode;
    }
}
