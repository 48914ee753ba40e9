package app.benefit.core.ads.recovery;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;

import h.c.a0.g_2;
import h.c.b0.e.e.f_2;

import j.s.c.j_2;

public final class ErrorRecoveryFunction<T, R> implements g_2 {
    /**
     * Held only so request.isAnonymous() can be checked when an error arrives.
     */
    public final FetchAdUseCase.FetchRequest useCase;

    // Anonymous requests fall back to an empty value, others pass the error on.
    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        j_2.f(throwable, "throwable");
        // The anonymity check is made on each failure, not when this function is built.
        return this.useCase.request.isAnonymous() ? new h.c.b0.e.e.j_2<>("") : new f_2<>(new h.c.b0.b.a.i_2<>(throwable));
    }

    public ErrorRecoveryFunction(FetchAdUseCase.FetchRequest useCase) {
        this.useCase = useCase;
    }
}
