/*
 * Fills an Ads builder with two ads in a fixed order: first the ad set up by MockAdConfigurer,
 * then the ad set up by ClickMeAdConfigurer. It keeps no state, so the one INSTANCE is reused.
 */
package app.mock.ads;

import com.zenvitec.lib.mock.builder.Ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdsConfigurer extends Lambda implements Function1 {
    public static final AdsConfigurer INSTANCE = new AdsConfigurer();

    public AdsConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        Ads ads = (Ads) receiver;
        ads.ad(MockAdConfigurer.INSTANCE);
        ads.ad(ClickMeAdConfigurer.INSTANCE);
        return Unit.INSTANCE;
    }
}
