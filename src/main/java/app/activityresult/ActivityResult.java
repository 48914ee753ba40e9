/*
 * Holds one activity result (request code, result code and returned Intent) as a plain mutable
 * value; isOk compares the result code with Activity.RESULT_OK.
 */
package app.activityresult;

import android.app.Activity;
import android.content.Intent;

/**
 * 相当于支持RxJava 的OnActivityResult
 *
 */
public class ActivityResult {

    public int requestCode;

    public int resultCode;

    public Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean isOk() {
        return resultCode == Activity.RESULT_OK;
    }

    @Override 
    public String toString() {
        // The request code is left out of this text.
        return "ActivityResult { " +
                "resultCode = " + resultCode +
                ", data = " + data +
                " }";
    }
}
