/*
 * Sets id 1 and name native2 on the ad builder it reaches through its CreativeListConfigurer, and
 * ignores its own receiver.
 */
package app.mock.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SecondNativeCreative extends Lambda implements Function1 {
    public final CreativeListConfigurer $adConfig;

    public SecondNativeCreative(CreativeListConfigurer creativeListConfigurer) {
        super(1);
        this.$adConfig = creativeListConfigurer;
    }

    @Override
    public Object invoke(Object receiver) {
        // id and name are set on the enclosing ad's builder
        this.$adConfig.$builder.setId(1);
        // This writes to the same builder as FirstNativeCreative, so if both run in order, these
        // values replace id 0 and native1.
        this.$adConfig.$builder.setName("native2");
        return Unit.INSTANCE;
    }
}
