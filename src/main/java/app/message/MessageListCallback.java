/*
 * Handles a message request's response by building the list of message items from the messages
 * TmsManager holds for the held context. The response code is only logged, and the list is read
 * either way. Messages marked deleted are removed from the returned list. The rest have a trailing
 * map1 value split out of their app link. The remaining messages are wrapped as TmsMessageItem
 * objects, numbered by position, and the list goes to the caller's function.
 */
package app.message;

import app.api2.ApiClient;
import app.dialog.TmsManager;
import app.push.message.PushMessage;
import app.tms.item.TmsMessageItem;
import app.util.AppLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class MessageListCallback implements ApiClient.ResponseCallback {
    public final ContextHolder holder;
    public final kotlin.jvm.functions.Function1 callback;

    public MessageListCallback(ContextHolder contextHolder, kotlin.jvm.functions.Function1 callback) {
        this.holder = contextHolder;
        this.callback = callback;
    }

    @Override
    public final void onResult(String code, JSONObject response) {
        String successCode = "000";
        boolean success = kotlin.jvm.internal.Intrinsics.areEqual(successCode, code);
        String tag = "aaa";
        if (success) {
            AppLog.logger.debug(tag, "getMsgs()  CODE_SUCCESS");
        } else {
            AppLog.logger.error(tag, "getMsgs()  Error code : ".concat(String.valueOf(code)));
        }
        // Starts empty and is passed to the callback even when there are no messages, so the
        // caller always gets a list and never null.
        ArrayList items = new ArrayList<>();
        ArrayList messages = TmsManager.getInstance(this.holder.context).getMessages();
        AppLog.logger.debug(tag, "dbMsgs  size : ".concat(String.valueOf(messages.size())));
        if (messages.size() > 0) {
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                PushMessage pushMessage = (PushMessage) it.next();
                // Only an exact "Y" drops a message; areEqual is case-sensitive and null-safe, so
                // null or "y" keeps the message.
                if (kotlin.jvm.internal.Intrinsics.areEqual(pushMessage.delYn, "Y")) {
                    AppLog.logger.error(tag, "delYn YES   title: ".concat(String.valueOf(pushMessage.pushTitle)));
                    it.remove();
                } else {
                    String link = pushMessage.appLink;
                    // appLink keeps its value unless a map1 marker is found and split off.
                    if (link != null) {
                        // The app link may carry a trailing "map1=" value; split it off
                        int index = kotlin.text.StringsKt.indexOf(link, "||map1=", 0, true);
                        // The "||" form is tried first so that the separator is cut off together
                        // with the marker; both searches ignore case.
                        if (index < 0) {
                            index = kotlin.text.StringsKt.indexOf(link, "map1=", 0, true);
                        }
                        // For example "home||map1=abc": index points at "||", the prefix "home"
                        // becomes appLink, the tail "||map1=abc" splits into "||" and "abc", and
                        // map1 becomes "abc".
                        if (index >= 0) {
                            String substring = link.substring(index);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                            List parts = kotlin.text.StringsKt.split(substring, new String[]{"map1="}, true, 0);
                            String prefix = link.substring(0, index);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                            pushMessage.appLink = prefix;
                            // If the tail holds a second marker the split gives three parts, so
                            // map1 keeps its old value while appLink is still cut at the first
                            // marker.
                            if (parts.size() == 2) {
                                pushMessage.map1 = (String) parts.get(1);
                            }
                        }
                    }
                }
            }
            // Checked again because the deletion pass may have emptied the list.
            if (messages.size() > 0) {
                Iterator itemIterator = kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(messages), MessageItemMapper.INSTANCE).iterator();
                int position = 0;
                while (itemIterator.hasNext()) {
                    TmsMessageItem tmsMessageItem = (TmsMessageItem) itemIterator.next();
                    // Positions start at 0 in list order and count only the messages left after
                    // deletion, so the items are numbered 0, 1, 2 with no gaps.
                    tmsMessageItem.position = position;
                    items.add(tmsMessageItem);
                    position++;
                }
            }
        }
        this.callback.invoke(items);
    }
}
