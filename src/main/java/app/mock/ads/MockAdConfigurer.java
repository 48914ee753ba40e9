/*
 * Sets up the first mock ad with a fixed name, an action reward of 0, a landing reward of 1, and
 * one native creative filled by the shared NativeCreativeDefaults.
 */
package app.mock.ads;

import com.zenvitec.lib.mock.builder.AdBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MockAdConfigurer extends Lambda implements Function1 {
    public static final MockAdConfigurer INSTANCE = new MockAdConfigurer();

    public MockAdConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        AdBuilder adBuilder = (AdBuilder) receiver;
        adBuilder.setName("dsl test");
        adBuilder.setActionReward(0);
        adBuilder.setLandingReward(1);
        // The shared stateless instance is passed because the creative needs no data from this ad.
        adBuilder.creativeNative(NativeCreativeDefaults.INSTANCE);
        return Unit.INSTANCE;
    }
}
