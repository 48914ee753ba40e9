/*
 * Wraps one push message for the list and derives two display flags from its read state and app
 * link, once, in the constructor; replacing data later does not update them.
 */
package app.tms.item;

import androidx.databinding.ObservableBoolean;

import app.push.message.PushMessage;
import app.tms.message.ItemCallback;
import app.viewmodel.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TmsMessageItem implements ViewModel {

    public PushMessage data;
    public ItemCallback callback;
    public int position;
    public final ObservableBoolean showNoticeOnly;
    public final ObservableBoolean hasAppLink;

    public TmsMessageItem(PushMessage msgData) {
        Intrinsics.checkNotNullParameter(msgData, "msgData");
        // position starts at -1, and callback stays null until it is assigned from outside, as
        // MessageListLoadFunction does.
        this.position = -1;

        boolean flag;
        // showNoticeOnly needs readYn "N" and a non-blank appLink, while hasAppLink only needs a
        // non-empty one: an appLink of " " gives hasAppLink true and showNoticeOnly false.
        if (Intrinsics.areEqual("N", msgData.readYn)) {
            String appLink = msgData.appLink;
            boolean blank;
            if (appLink != null) {
                blank = StringsKt.isBlank(appLink);
            } else {
                blank = true;
            }

            if (!blank) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }

        this.showNoticeOnly = new ObservableBoolean(flag);
        flag = false;
        String appLink = msgData.appLink;
        boolean notEmpty;
        if (appLink != null) {
            notEmpty = appLink.length() > 0;
        } else {
            notEmpty = false;
        }

        if (notEmpty) {
            flag = true;
        }

        this.hasAppLink = new ObservableBoolean(flag);
        this.data = msgData;
    }
}
