/*
 * Builds a mock ads response by passing AdsConfigurer to the builder's ads call, which adds the
 * two ads, and then setting the paging key to a fixed string.
 */
package app.mock.ads;

import com.zenvitec.lib.mock.builder.AdsResponseBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdsResponseConfigurer extends Lambda implements Function1 {
    public static final AdsResponseConfigurer INSTANCE = new AdsResponseConfigurer();

    public AdsResponseConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be an AdsResponseBuilder; any other type throws ClassCastException.
        AdsResponseBuilder adsResponseBuilder = (AdsResponseBuilder) receiver;
        adsResponseBuilder.ads(AdsConfigurer.INSTANCE);
        adsResponseBuilder.setPagingKey("pagingKey");
        return Unit.INSTANCE;
    }
}
