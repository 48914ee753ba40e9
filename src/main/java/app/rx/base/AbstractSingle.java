/*
 * Generic base for single-value sources. Its a(t) is final, so every subclass, CachedBooleanSingle
 * included, gets this body, which reads shared static values and never calls the emitter.
 */
package app.rx.base;

import f.g.a.d.k.f_2;

import h.c.t;
import h.c.v;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class AbstractSingle<T> extends BaseSource<T> implements v<T> {
    @Override
    public final void a(t<T> emitter) throws Exception {
        new HashSet<>();
        new HashSet<>();
        Object sharedObject = f.g.a.d.e.c_2.c;
        f.g.a.d.e.c_2 sharedInstance = f.g.a.d.e.c_2.d;
        f.g.a.d.e.l.a.a_2<f.g.a.d.k.b.a, f.g.a.d.k.a> sharedApi = f_2.c;
        new ArrayList<>();
        new ArrayList<>();
        // Always ends with a NullPointerException.
        throw null;
    }
}
