package app.navigation;

import app.activityresult.ActivityResult;

/**
 * Lets through only results with request code 10003. This must match the code used to open the
 * contact picker.
 */
public final class ContactResultFilter<T> implements h.c.a0.h_2 {
    public static final ContactResultFilter INSTANCE = new ContactResultFilter<>();

    @Override
    public boolean a(Object o) {
        ActivityResult activityResult = (ActivityResult) o;
        j.s.c.j_2.e(activityResult, "it");
        return activityResult.requestCode == 10003;
    }
}
