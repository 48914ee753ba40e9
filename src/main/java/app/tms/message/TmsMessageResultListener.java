/*
 * API callback for a message request. When the response code is "000", it switches to the
 * activity's UI thread and marks every message item in the activity's view model as read. Any
 * other code is ignored, and the JSON body is never read.
 */
package app.tms.message;

import app.api2.ApiClient;
import app.tms.item.TmsMessageItem;
import app.util.AppLog;

import com.alroro.app.ui.tms.TmsMessageActivity;
import com.alroro.app.viewmodel.tms.TmsMessageViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TmsMessageResultListener implements ApiClient.ResponseCallback {
    public final TmsMessageActivity activity;

    public TmsMessageResultListener(TmsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String str, JSONObject jSONObject) {
        if(Intrinsics.areEqual("000", str)){
            AppLog.logger.debug("aaa", "result  CODE_SUCCESS");
            // The items are changed inside runOnUiThread, so the updates run on the activity's UI
            // thread whichever thread delivered the response.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TmsMessageActivity messageActivity = TmsMessageResultListener.this.activity;

                    TmsMessageViewModel tmsMessageViewModel = (TmsMessageViewModel) messageActivity.viewModel;
                    // A null view model skips the update entirely, and nothing is marked.
                    if (tmsMessageViewModel != null) {
                        // Mark every message item as read
                        for (Object next : tmsMessageViewModel.items) {
                            // The list may hold other kinds of entries; only TmsMessageItem
                            // entries are changed.
                            if (next instanceof TmsMessageItem) {
                                TmsMessageItem tmsMessageItem = (TmsMessageItem) next;
                                // Setting readYn to "Y" and clearing showNoticeOnly are applied
                                // together for each message item.
                                tmsMessageItem.data.readYn = "Y";
                                tmsMessageItem.showNoticeOnly.set(false);
                            }
                        }
                    }
                }
            });
        }
    }
}
