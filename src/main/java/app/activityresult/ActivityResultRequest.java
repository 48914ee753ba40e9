/*
 * Bundles a request code and the Intent to send with the PublishSubject on which the matching
 * ActivityResult can be emitted; all three fields are public and reassignable.
 */
package app.activityresult;

import android.content.Intent;

import io.reactivex.subjects.PublishSubject;

/**
 *  请求类
 *
 */
public class ActivityResultRequest {

    public int requestCode;
    public Intent data;
    public PublishSubject<ActivityResult> resultSubject;

    public ActivityResultRequest(int requestCode, Intent data, PublishSubject<ActivityResult> resultSubject) {
        this.requestCode = requestCode;
        this.data = data;
        this.resultSubject = resultSubject;
    }
}
