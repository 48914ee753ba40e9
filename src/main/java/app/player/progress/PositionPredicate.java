package app.player.progress;

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.functions.Predicate;

public final class PositionPredicate<T> implements Predicate {
    public final ExoVideoPlayer player;

    public PositionPredicate(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }

    /**
     * Passes only once a player is attached and getCurrentPosition() is above 0; with no player
     * the value is taken as -1, so it fails.
     */
    @Override
    public boolean test(Object tick) {
        SimpleExoPlayer exoPlayer = this.player.exoPlayer;
        return (exoPlayer != null ? exoPlayer.getCurrentPosition() : -1) > 0;
    }
}
