/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the ExoPlayer-backed video player; it loads no video, so its ExoPlayer stays unset.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.player.exo;

import android.content.Context;

import app.player.progress.DurationPredicate;
import app.player.progress.PositionDurationMapper;
import app.player.progress.PositionPredicate;
import app.player.progress.ProgressConsumer;
import app.player.progress.ProgressErrorLogger;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.PlayerEvents;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class ExoVideoPlayer implements VideoPlayer {
    /** Gives the player the view that ads draw into. */
    public interface AdViewProvider {
    }

    public final String logTag = "ExoVideoPlayer";
    public final Subject<PlayerEvents> eventBus = PublishSubject.create();
    public final Context context;
    public final AdViewProvider adViewProvider;
    public SimpleExoPlayer exoPlayer;
    public long position;
    public long duration;

    public ExoVideoPlayer(Context context, AdViewProvider adViewProvider) {
        this.context = context;
        this.adViewProvider = adViewProvider;
    }

    /**
     * The progress stream: on each tick, once the ExoPlayer has a position and a duration, publishes
     * them on the event bus and keeps them. The library ticks it while a video plays.
     */
    public Disposable trackProgress(Observable<?> ticks) {
        return ticks.filter(new PositionPredicate<>(this))
                .filter(new DurationPredicate<>(this))
                .map(new PositionDurationMapper<>(this))
                .subscribe(new ProgressConsumer<>(this), new ProgressErrorLogger<>(this));
    }
}
