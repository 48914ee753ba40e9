/*
 * Singleton RxJava predicate that passes only activity results whose request code is 10003, so
 * later steps see results for that one request alone.
 */
package app.navigation;

import app.activityresult.ActivityResult;

public final class ContactResultFilter<T> implements io.reactivex.functions.Predicate<Object> {
    public static final ContactResultFilter INSTANCE = new ContactResultFilter<>();

    @Override
    public boolean test(Object o) {
        ActivityResult activityResult = (ActivityResult) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityResult, "it");
        return activityResult.requestCode == 10003;
    }
}
