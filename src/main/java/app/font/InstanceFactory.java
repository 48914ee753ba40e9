/*
 * Factory lambda that the lazy FontCache.instance runs on first access to create the shared
 * FontCache.
 */
package app.font;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda implements Function0 {

    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new FontCache(null);
    }
}
