/*
 * Logs each error from the stream through BuzzLog's error method under the player's log tag. It
 * only logs; it does not rethrow the error or change the player's state.
 */
package app.player.progress;

import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;

public final class ProgressErrorLogger<T> implements Consumer {
    public final ExoVideoPlayer player;

    public ProgressErrorLogger(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }

    @Override
    public void accept(Object value) {
        // The item must be a Throwable; anything else throws ClassCastException.
        Throwable error = (Throwable) value;
        BuzzLog.Companion companion = BuzzLog.Companion;
        String logTag = this.player.logTag;
        companion.e(logTag, error);
    }
}
