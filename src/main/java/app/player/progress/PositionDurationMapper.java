/*
 * Maps each incoming item to a Pair of the player's current position and duration and ignores the
 * item itself; a part is null when no ExoPlayer is attached at the time it is read.
 */
package app.player.progress;

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class PositionDurationMapper<T, R> implements Function<T, R> {
    public final ExoVideoPlayer player;

    public PositionDurationMapper(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }

    @Override
    public Object apply(Object tick) {
        SimpleExoPlayer exoPlayer = this.player.exoPlayer;
        Long duration = null;
        Long position = exoPlayer != null ? Long.valueOf(exoPlayer.getCurrentPosition()) : null;
        // The field is read a second time, so the position and the duration each get their own
        // null check.
        SimpleExoPlayer currentPlayer = this.player.exoPlayer;
        if (currentPlayer != null) {
            duration = Long.valueOf(currentPlayer.getDuration());
        }
        // ProgressConsumer drops any pair that has a null part.
        return new Pair<>(position, duration);
    }
}
