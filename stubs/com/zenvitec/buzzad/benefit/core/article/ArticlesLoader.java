/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: loads a unit's
 * articles page by page; results and errors reach the listener through the app's
 * ArticlesResultHandler and ArticlesErrorHandler. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.article;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;

import java.util.List;

import app.benefit.core.articles.ArticlesErrorHandler;
import app.benefit.core.articles.ArticlesResultHandler;

public class ArticlesLoader {
    public interface OnArticlesLoadedListener {
        void onArticlesLoaded(List<NativeArticle> articles);
        void onError(AdError error);
    }

    private final String unitId;
    private final ArticleRemoteDataSourceRetrofit source = new ArticleRemoteDataSourceRetrofit();
    public String queryKey;
    public boolean isLastPage;

    public ArticlesLoader(String unitId) { this.unitId = unitId; }

    /** A refresh starts again from the first page. */
    public void load(OnArticlesLoadedListener listener, int count, List<String> categories, boolean refresh) {
        if (refresh) {
            queryKey = null;
            isLastPage = false;
        }
        source.fetch(unitId, count, categories, queryKey)
                .subscribe(new ArticlesResultHandler(this, listener), new ArticlesErrorHandler(listener));
    }
}
