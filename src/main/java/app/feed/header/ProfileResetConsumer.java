package app.feed.header;

import com.zenvitec.buzzad.benefit.presentation.feed.header.ProfileFeedHeaderViewAdapter;

import h.c.a0.b_2;

public final class ProfileResetConsumer<T1, T2> implements b_2 {
    public final ProfileUpdateListener listener;

    /**
     * The result and the error are both ignored, so the reset runs on either outcome.
     */
    @Override
    public void a(Object bool, Object th) {
        ProfileFeedHeaderViewAdapter._access$resetWhenProfileIsSufficient(this.listener.this$1.this$0);
    }

    public ProfileResetConsumer(ProfileUpdateListener listener) {
        this.listener = listener;
    }
}
