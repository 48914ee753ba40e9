/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the article
 * source. There is no article server, so every page it answers is empty; the app's
 * ArticleResultSource turns the answer into a result. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source;

import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse;
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult;

import java.util.Collections;
import java.util.List;

import app.benefit.core.articles.source.ArticleResultSource;
import io.reactivex.Single;

public class ArticleRemoteDataSourceRetrofit {
    public static class ResponseHandler {
        public final ArticleRemoteDataSourceRetrofit outer;
        ResponseHandler(ArticleRemoteDataSourceRetrofit outer) { this.outer = outer; }
    }

    private final ResponseHandler responseHandler = new ResponseHandler(this);

    public Single<ArticleResult> fetch(String unitId, int count, List<String> categories, String queryKey) {
        return Single.just(new ArticleResponse(new ArticleResult(Collections.emptyList(), null)))
                .flatMap(response -> Single.create(new ArticleResultSource<>(responseHandler, response)));
    }
}
