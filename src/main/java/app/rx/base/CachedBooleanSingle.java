/*
 * Boolean single source holding a static String-keyed map of weakly held instances and a weak
 * reference to an emitter.
 */
package app.rx.base;

import h.c.t;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CachedBooleanSingle extends AbstractSingle<Boolean> {
    public static final Map<String, WeakReference<CachedBooleanSingle>> instances = new HashMap<>();
    public WeakReference<t<Boolean>> cachedSource;
}
