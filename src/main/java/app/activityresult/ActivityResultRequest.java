package app.activityresult;

import android.content.Intent;

import h.c.h0.b_2;

/**
 *  请求类
 *
 */
public class ActivityResultRequest {

    /**
     * Plain holder whose public fields are set once in the constructor.
     */
    public int requestCode;
    public Intent data;
    public b_2<ActivityResult> resultSubject;

    public ActivityResultRequest(int requestCode, Intent data, b_2<ActivityResult> resultSubject) {
        this.requestCode = requestCode;
        this.data = data;
        this.resultSubject = resultSubject;
    }
}
