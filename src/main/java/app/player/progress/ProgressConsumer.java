/*
 * Takes position and duration pairs, such as those from PositionDurationMapper. When both values
 * are non-null, it posts a ProgressChanged event to the player's event bus and then stores both
 * values on the player.
 */
package app.player.progress;

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;
import com.zenvitec.buzzvideo.redux.PlayerEvents;

import io.reactivex.Observer;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class ProgressConsumer<T> implements Consumer {
    public final ExoVideoPlayer player;

    public ProgressConsumer(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }

    @Override
    public void accept(Object value) {
        // The cast is unchecked; an item that is not a Pair throws ClassCastException.
        Pair<Long, Long> progress = (Pair<Long, Long>) value;
        // A pair with either side null is dropped, with no event sent and no change to the stored
        // values.
        if (!(progress.getFirst() == null || progress.getSecond() == null)) {
            Observer eventBus = this.player.eventBus;
            long position = progress.getFirst();
            long duration = progress.getSecond();
            eventBus.onNext(new PlayerEvents.ProgressChanged(position, duration));
            this.player.position = progress.getFirst();
            this.player.duration = progress.getSecond();
        }
    }
}
