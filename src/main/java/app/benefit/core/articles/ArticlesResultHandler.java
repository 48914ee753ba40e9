/*
 * Rx success consumer for article loading. A non-empty article list updates the loader's paging
 * state and goes to the listener; a null or empty list is reported as an empty-response error.
 */
package app.benefit.core.articles;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult;
import com.zenvitec.buzzad.benefit.core.network.ApiException;

import io.reactivex.functions.Consumer;

public class ArticlesResultHandler implements Consumer<Object> {

    public final ArticlesLoader loader;
    public final ArticlesLoader.OnArticlesLoadedListener listener;

    public ArticlesResultHandler(ArticlesLoader loader, ArticlesLoader.OnArticlesLoadedListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void accept(Object o) throws Exception {
        ArticleResult articleResult = (ArticleResult)o;
        // Both null and empty lists are rejected, and on that path the loader's queryKey and
        // isLastPage keep their old values.
        if(articleResult.getArticles() != null && articleResult.getArticles().size() != 0) {
            this.loader.queryKey = articleResult.getQueryKey();
            // A null query key marks the last page: a page returned without a key sets isLastPage
            // to true.
            this.loader.isLastPage = (this.loader.queryKey == null);
            this.listener.onArticlesLoaded(articleResult.getArticles());
        } else {
            this.listener.onError(new AdError(ApiException.ErrorType.EMPTY_RESPONSE));
        }
    }
}
