package app.player.progress;

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;

import f.g.a.b.t0;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class PositionDurationMapper<T, R> implements Function<T, R> {
    public final ExoVideoPlayer player;

    public PositionDurationMapper(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }

    /**
     * Either side of the pair is null if no player is attached when it is read. The field is read
     * twice, so the two sides can differ.
     */
    @Override
    public Object apply(Object tick) {
        t0 exoPlayer = this.player.exoPlayer;
        Long duration = null;
        Long position = exoPlayer != null ? Long.valueOf(exoPlayer.K()) : null;
        t0 currentPlayer = this.player.exoPlayer;
        if (currentPlayer != null) {
            duration = Long.valueOf(currentPlayer.getDuration());
        }
        return new Pair<>(position, duration);
    }
}
