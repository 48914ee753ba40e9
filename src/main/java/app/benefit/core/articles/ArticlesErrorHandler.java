/*
 * Rx error consumer for article loading. The throwable is wrapped in an AdError, the same error
 * type the ad handlers use, and passed to the articles listener's onError.
 */
package app.benefit.core.articles;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;

import io.reactivex.functions.Consumer;

public class ArticlesErrorHandler implements Consumer<Object> {

    public final ArticlesLoader.OnArticlesLoadedListener listener;

    public ArticlesErrorHandler(ArticlesLoader.OnArticlesLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable e = (Throwable)o;
        this.listener.onError(new AdError(e));
    }
}
