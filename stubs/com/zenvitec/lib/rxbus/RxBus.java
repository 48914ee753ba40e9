/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's event
 * bus; an event reaches those listening for its type. Only the members the app and the stand-in call.
 */
package com.zenvitec.lib.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {
    public static final RxBus INSTANCE = new RxBus();
    private static final Subject<Object> events = PublishSubject.create().toSerialized();

    public static void publish(Object event) { events.onNext(event); }
    public static <T> Observable<T> listen(Class<T> type) { return events.ofType(type); }
}
