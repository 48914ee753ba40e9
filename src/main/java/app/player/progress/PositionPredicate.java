package app.player.progress;

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;

import f.g.a.b.t0;

import io.reactivex.functions.Predicate;

public final class PositionPredicate<T> implements Predicate {
    public final ExoVideoPlayer player;

    public PositionPredicate(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }

    /**
     * Passes only once a player is attached and K() is above 0; with no player the value is taken
     * as -1, so it fails.
     */
    @Override
    public boolean test(Object tick) {
        t0 exoPlayer = this.player.exoPlayer;
        return (exoPlayer != null ? exoPlayer.K() : -1) > 0;
    }
}
