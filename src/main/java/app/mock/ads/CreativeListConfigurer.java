/*
 * Adds two native creatives to a Creatives builder, FirstNativeCreative and then
 * SecondNativeCreative, and passes itself to each so they can reach the ad builder kept in
 * $builder.
 */
package app.mock.ads;

import com.zenvitec.lib.mock.builder.AdBuilder;
import com.zenvitec.lib.mock.builder.Creatives;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreativeListConfigurer extends Lambda implements Function1 {
    /**
     * The ad builder this list belongs to; the nested creative steps set id and name on it instead
     * of on their own receivers.
     */
    public final AdBuilder $builder;

    public CreativeListConfigurer(AdBuilder adBuilder) {
        super(1);
        this.$builder = adBuilder;
    }

    @Override
    public Object invoke(Object receiver) {
        Creatives creatives = (Creatives) receiver;
        creatives.creativeNative(new FirstNativeCreative(this));
        creatives.creativeNative(new SecondNativeCreative(this));
        return Unit.INSTANCE;
    }
}
