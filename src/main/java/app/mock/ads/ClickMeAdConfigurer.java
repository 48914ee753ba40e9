/*
 * Sets up the second mock ad with its call-to-action text, a video creative from
 * VideoCreativeDefaults, and a creatives list from CreativeListConfigurer, which gets this same
 * builder so its nested steps can write to the ad.
 */
package app.mock.ads;

import com.zenvitec.lib.mock.builder.AdBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickMeAdConfigurer extends Lambda implements Function1 {
    public static final ClickMeAdConfigurer INSTANCE = new ClickMeAdConfigurer();

    public ClickMeAdConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        AdBuilder adBuilder = (AdBuilder) receiver;
        adBuilder.setCallToAction("Click Me");
        adBuilder.creativeVideo(VideoCreativeDefaults.INSTANCE);
        // A new CreativeListConfigurer is made on each call because it holds this particular
        // adBuilder.
        adBuilder.creatives(new CreativeListConfigurer(adBuilder));
        return Unit.INSTANCE;
    }
}
