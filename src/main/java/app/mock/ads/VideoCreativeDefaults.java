/*
 * Sets the call-to-action text on a video creative builder. ClickMeAdConfigurer applies it right
 * after setting the ad's own call to action, so the video creative ends up with different text
 * from the ad.
 */
package app.mock.ads;

import com.zenvitec.lib.mock.builder.CreativeVideoBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoCreativeDefaults extends Lambda implements Function1 {
    public static final VideoCreativeDefaults INSTANCE = new VideoCreativeDefaults();

    public VideoCreativeDefaults() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        CreativeVideoBuilder creativeVideoBuilder = (CreativeVideoBuilder) receiver;
        creativeVideoBuilder.setCallToAction("Real Click Me");
        return Unit.INSTANCE;
    }
}
