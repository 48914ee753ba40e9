package app.feed.header;

import com.zenvitec.lib.BuzzLog;

import h.c.a0.f_2;

public class FeedHeaderErrorConsumer implements f_2 {
    /**
     * Only logs the error under the header adapter's tag; nothing else is done with it.
     */
    @Override
    public void b(Object th) throws Exception {
        BuzzLog.e("DefaultFeedHeaderViewAdapter", (Throwable) th);
    }
}
