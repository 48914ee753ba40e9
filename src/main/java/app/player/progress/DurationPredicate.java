/*
 * Lets a stream item through only when the player has an ExoPlayer whose duration is above 0; with
 * no ExoPlayer the value is taken as -1, so the test fails.
 */
package app.player.progress;

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.functions.Predicate;

public final class DurationPredicate<T> implements Predicate {
    public final ExoVideoPlayer player;

    public DurationPredicate(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }

    @Override
    public boolean test(Object tick) {
        SimpleExoPlayer exoPlayer = this.player.exoPlayer;
        return (exoPlayer != null ? exoPlayer.getDuration() : -1) > 0;
    }
}
