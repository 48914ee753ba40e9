/*
 * RxJava filter that keeps only results whose request code matches.
 */
package app.activityresult;

import io.reactivex.functions.Predicate;

/**
 * 匹配requestCode
 *
 */
public final class RequestCodePredicate implements Predicate<Object> {
    public final int requestCode;

    public RequestCodePredicate(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public boolean test(Object o) {
        // Each tested item must be an ActivityResult, because the cast throws on anything else.
        return ((ActivityResult)o).requestCode == requestCode;
    }
}
