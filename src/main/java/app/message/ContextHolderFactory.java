/*
 * Dagger factory that creates a new ContextHolder on each get(). It pulls the Context from the
 * provider at call time, and a null Context fails the holder's not-null check.
 */
package app.message;

import android.content.Context;

public final class ContextHolderFactory implements dagger.internal.Factory<ContextHolder> {
    public final javax.inject.Provider<Context> provider;

    public ContextHolderFactory(javax.inject.Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public ContextHolder get() {
        return new ContextHolder(this.provider.get());
    }
}
