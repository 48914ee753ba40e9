/*
 * Wraps a non-null Android Context so the message callbacks can reach it through one injected
 * object.
 */
package app.message;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
