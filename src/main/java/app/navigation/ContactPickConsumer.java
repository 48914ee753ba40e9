/*
 * Handles the result of a contact pick and passes the chosen contact's number and name to the
 * owner's two-argument callback. On an OK result, the last path segment of the returned data URI
 * is used as an _id to query ContactsContract.Data for display_name and data1. The name loses its
 * spaces and the number its dashes. On any other path both values are empty strings. The callback
 * is called on every path and never receives null.
 */
package app.navigation;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.activityresult.ActivityResult;
import app.util.AppLog;

public final class ContactPickConsumer<T> implements io.reactivex.functions.Consumer<Object> {
    public final ContactOwner owner;

    public ContactPickConsumer(ContactOwner contactOwner) {
        this.owner = contactOwner;
    }

    @Override
    public void accept(Object o) {
        ActivityResult activityResult = (ActivityResult) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activityResult, "it");
        boolean ok = activityResult.isOk();
        String tag = "aaa";
        String number = "";
        String name;
        if (ok) {
            AppLog.Logger logger = AppLog.logger;
            logger.debug(tag, "openContactPage() result OK");
            StringBuilder sb = new StringBuilder();
            sb.append("result: ");
            Intent intent = activityResult.data;
            String dataString;
            // The data string is only logged here; a missing Intent or data string is logged as an
            // empty value.
            if (intent == null || (dataString = intent.getDataString()) == null) {
                dataString = "";
            }
            sb.append(dataString);
            logger.debug(tag, sb.toString());
            Intent intent2 = activityResult.data;
            Uri parse = Uri.parse(intent2 != null ? intent2.getDataString() : null);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(it.data?.dataString)");
            String lastPathSegment = parse.getLastPathSegment();
            if (lastPathSegment != null) {
                // The query selects rows by _id with the path segment as its argument, and only
                // the first matching row is read.
                Cursor query = this.owner.picker.activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"display_name", "data1"}, "_id=?", new String[]{lastPathSegment}, null);
                if (query != null) {
                    query.moveToFirst();
                    // The row count, not the result of moveToFirst, decides whether the two
                    // columns are read; with no rows the name stays empty.
                    if (query.getCount() > 0) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("count: ");
                        sb3.append(query.getCount());
                        sb3.append(' ');
                        logger.debug(tag, sb3.toString());
                        String string = query.getString(0);
                        name = kotlin.text.StringsKt.replace(string == null ? "" : string, " ", "", false);
                        String string2 = query.getString(1);
                        // For example a name "Ab Cd" becomes "AbCd" and a number "12-34" becomes
                        // "1234"; a null column becomes an empty string.
                        number = kotlin.text.StringsKt.replace(string2 == null ? "" : string2, "-", "", false);
                    } else {
                        name = "";
                    }
                    // The cursor is closed before the callback runs.
                    query.close();
                } else {
                    name = "";
                }
            } else {
                name = "";
            }
        } else {
            AppLog.logger.error(tag, "openContactPage() result NOT OK");
            name = "";
        }
        this.owner.callback.invoke(number, name);
    }
}
