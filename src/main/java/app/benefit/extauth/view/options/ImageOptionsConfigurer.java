/*
 * Stateless Kotlin lambda, shared as INSTANCE, that configures image loader options. It sets the
 * same placeholder drawable to show while loading, when loading fails and when the URL is empty.
 */
package app.benefit.extauth.view.options;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.zenvitec.imageloader.Options;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageOptionsConfigurer extends Lambda<Unit> implements Function1<Options.ImageOptions, Unit> {
    public static final ImageOptionsConfigurer INSTANCE = new ImageOptionsConfigurer();

    public ImageOptionsConfigurer() {
        // The 1 is the lambda's arity for Kotlin's function machinery.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Options.ImageOptions imageOptions) {
        imageOptions.setLoadingImageResourceId(R.drawable.bz_ic_placeholder);
        imageOptions.setErrorImageResourceId(R.drawable.bz_ic_placeholder);
        imageOptions.setEmptyUrlImageResourceId(R.drawable.bz_ic_placeholder);
        return Unit.INSTANCE;
    }
}
