/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's article
 * loader over the core ArticlesLoader. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;

import java.util.Collection;
import java.util.List;

public class NativeArticleLoader {
    public interface OnArticlesLoadedListener {
        void onArticlesLoaded(Collection<NativeArticle> nativeArticles);
        void onLoadError(AdError error);
    }

    private final ArticlesLoader loader;

    public NativeArticleLoader(String unitId) { loader = new ArticlesLoader(unitId); }

    public void loadArticles(OnArticlesLoadedListener listener, int count, List<String> categories, boolean refresh) {
        loader.load(new ArticlesLoader.OnArticlesLoadedListener() {
            @Override public void onArticlesLoaded(List<NativeArticle> articles) { listener.onArticlesLoaded(articles); }
            @Override public void onError(AdError error) { listener.onLoadError(error); }
        }, count, categories, refresh);
    }
}
