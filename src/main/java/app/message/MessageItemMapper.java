/*
 * Singleton Kotlin function that wraps each PushMessage in a TmsMessageItem; MessageListCallback
 * maps it lazily over its message sequence. The argument is cast, and a null value fails the
 * not-null check.
 */
package app.message;

import app.push.message.PushMessage;
import app.tms.item.TmsMessageItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageItemMapper extends Lambda implements Function1 {
    public static final MessageItemMapper INSTANCE = new MessageItemMapper();

    public MessageItemMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        PushMessage model = (PushMessage) o;
        Intrinsics.checkNotNullExpressionValue(model, "model");
        return new TmsMessageItem(model);
    }
}
