package app.message;

import android.content.Context;

/**
 * Builds a new ContextHolder on each get() call from the provided Context.
 */
public final class ContextHolderFactory implements g.c.b_2 {
    public final i.a.a<Context> provider;

    public ContextHolderFactory(i.a.a<Context> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ContextHolder(this.provider.get());
    }
}
