package app.benefit.core.articles;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;

import h.c.a0.f_2;

public class ArticlesErrorHandler implements f_2 {

    public final ArticlesLoader.OnArticlesLoadedListener listener;

    public ArticlesErrorHandler(ArticlesLoader.OnArticlesLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void b(Object o) throws Exception {
        Throwable e = (Throwable)o;
        // Every throwable reaches the listener wrapped as an AdError, the same type used for ad
        // failures.
        this.listener.onError(new AdError(e));
    }
}
