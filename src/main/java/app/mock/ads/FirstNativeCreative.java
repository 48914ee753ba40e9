/*
 * Sets id 0 and name native1 on the ad builder it reaches through the CreativeListConfigurer that
 * created it, and leaves its own native creative receiver unchanged.
 */
package app.mock.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirstNativeCreative extends Lambda implements Function1 {
    /**
     * The parent step, kept only to reach its $builder.
     */
    public final CreativeListConfigurer $adConfig;

    public FirstNativeCreative(CreativeListConfigurer creativeListConfigurer) {
        super(1);
        this.$adConfig = creativeListConfigurer;
    }

    @Override
    public Object invoke(Object receiver) {
        // id and name are set on the enclosing ad's builder
        this.$adConfig.$builder.setId(0);
        this.$adConfig.$builder.setName("native1");
        return Unit.INSTANCE;
    }
}
