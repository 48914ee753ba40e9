/*
 * Factory lambda for FontCache's lazy typefaceCache, which gives each FontCache an empty HashMap
 * the first time its cache is read.
 */
package app.font;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class MapFactory extends Lambda implements Function0 {

    public static final MapFactory INSTANCE = new MapFactory();

    public MapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new HashMap();
    }
}
