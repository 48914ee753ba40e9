/*
 * Caches Typefaces loaded from the app's assets by file name, so a FontCache creates each font
 * under assets/fonts only once. The shared instance is created lazily by InstanceFactory, and each
 * cache's map is created lazily by MapFactory.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class FontCache {
    public static final FontCache Companion = null;
    public static final Lazy instance = kotlin.LazyKt.lazy(InstanceFactory.INSTANCE);

    public final Lazy typefaceCache = kotlin.LazyKt.lazy(MapFactory.INSTANCE);

    public FontCache() {
    }

    /**
     * On a cache miss it loads "fonts/" + fontName from assets, so "a.ttf" reads fonts/a.ttf; on a
     * hit the same typeface is put back unchanged.
     */
    public final Typeface loadTypeface(Context context, String fontName) {
        Typeface typeface = (Typeface) ((HashMap) typefaceCache.getValue()).get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        }
        if (typeface != null) {
            ((HashMap) typefaceCache.getValue()).put(fontName, typeface);
        }
        return typeface;
    }

    public FontCache(DefaultConstructorMarker marker) {
    }
}
