/*
 * Logs each error delivered by an RxJava stream under a fixed tag, casting the received value to
 * Throwable first.
 */
package app.feed.header;

import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;

public class FeedHeaderErrorConsumer implements Consumer<Object> {
    @Override
    public void accept(Object th) throws Exception {
        BuzzLog.e("DefaultFeedHeaderViewAdapter", (Throwable) th);
    }
}
