package app.binding.global;

import e.l.i_2;
import e.l.k_2;

import h.c.a0.e_2;
import h.c.b0.a.c_2;
import h.c.b0.e.d.d_2;
import h.c.n_2;
import h.c.o_2;

public final class StoreObservable<T> implements o_2<T> {

    public final k_2 source;

    public StoreObservable(k_2 source) {
        this.source = source;
    }

    @Override
    public final void a(final n_2<T> emitter) {
        // Null values are skipped, both for the value read at subscription and for every later
        // read.
        final Object value = source.k();
        if (value != null) {
            ((d_2.a) emitter).c(value);
        }
        // Each property-change callback re-reads the whole value and ignores the property id.
        final i_2.a observer = new i_2.a() {
            @Override
            public void c(i_2 sender, int propertyId) {
                final Object value = source.k();
                if (value != null) {
                    ((d_2.a) emitter).c(value);
                }
            }
        };
        source.a(observer);
        final e_2 disposable = new e_2() {
            @Override
            public final void cancel() {
                source.f(observer);
            }
        };
        c_2.e((d_2.a) emitter, new h.c.b0.a.a(disposable));
    }
}
