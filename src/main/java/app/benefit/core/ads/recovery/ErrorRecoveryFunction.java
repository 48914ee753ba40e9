package app.benefit.core.ads.recovery;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorRecoveryFunction<T, R> implements Function {
    /**
     * Held only so isAnonymous() can be checked when an error arrives.
     */
    public final FetchAdUseCase.FetchRequest useCase;

    // Anonymous requests fall back to an empty value, others pass the error on.
    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // The anonymity check is made on each failure, not when this function is built.
        return this.useCase.isAnonymous() ? Single.just("") : Single.error(throwable);
    }

    public ErrorRecoveryFunction(FetchAdUseCase.FetchRequest useCase) {
        this.useCase = useCase;
    }
}
