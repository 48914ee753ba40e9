package app.message;

import app.push.message.PushMessage;
import app.tms.item.TmsMessageItem;

/**
 * Maps one PushMessage to a TmsMessageItem. It is a shared stateless instance.
 */
public final class MessageItemMapper extends j.s.c.k_2 implements j.s.b.l_2 {
    public static final MessageItemMapper INSTANCE = new MessageItemMapper();

    public MessageItemMapper() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        PushMessage model = (PushMessage) o;
        j.s.c.j_2.d(model, "model");
        return new TmsMessageItem(model);
    }
}
