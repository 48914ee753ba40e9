/*
 * Completion callback that ignores both the result and the error, and on every call asks the
 * profile header adapter to reset when the profile is sufficient.
 */
package app.feed.header;

import com.zenvitec.buzzad.benefit.presentation.feed.header.ProfileFeedHeaderViewAdapter;

import io.reactivex.functions.BiConsumer;

public final class ProfileResetConsumer<T1, T2> implements BiConsumer<Object, Object> {
    public final ProfileFeedHeaderViewAdapter adapter;

    @Override
    public void accept(Object bool, Object th) {
        this.adapter.resetWhenProfileIsSufficient();
    }

    public ProfileResetConsumer(ProfileFeedHeaderViewAdapter adapter) {
        this.adapter = adapter;
    }
}
