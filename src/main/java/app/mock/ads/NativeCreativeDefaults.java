/*
 * Fills a native creative builder with a fixed title, description and video id. It holds no state,
 * so MockAdConfigurer can reuse the single INSTANCE for every ad it builds.
 */
package app.mock.ads;

import com.zenvitec.lib.mock.builder.CreativeNativeBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NativeCreativeDefaults extends Lambda implements Function1 {
    public static final NativeCreativeDefaults INSTANCE = new NativeCreativeDefaults();

    public NativeCreativeDefaults() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        CreativeNativeBuilder creativeNativeBuilder = (CreativeNativeBuilder) receiver;
        creativeNativeBuilder.setTitle("Mock");
        creativeNativeBuilder.setDescription("Native Ad");
        // The video id is passed as a String, not a number.
        creativeNativeBuilder.setVideoId("12");
        return Unit.INSTANCE;
    }
}
