/*
 * Callable that returns a new ActivityResult on each call, carrying the stored request code, a
 * result code of 0 and no data Intent.
 */
package app.navigation;

import android.content.Intent;

import java.util.concurrent.Callable;

import app.activityresult.ActivityResult;

public final class ActivityResultCallable<V> implements Callable<ActivityResult> {
    public final int requestCode;

    public ActivityResultCallable(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public ActivityResult call() {
        return new ActivityResult(this.requestCode, 0, (Intent) null);
    }
}
