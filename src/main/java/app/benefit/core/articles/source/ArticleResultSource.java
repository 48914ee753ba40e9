/*
 * When subscribed, turns one ArticleResponse into a Single of ArticleResult. A present result is
 * copied into a new ArticleResult with its articles and query key; a missing one fails with a
 * server-error ApiException.
 */
package app.benefit.core.articles.source;

import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResponse;
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult;
import com.zenvitec.buzzad.benefit.core.network.ApiException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleResultSource<T> implements SingleOnSubscribe<ArticleResult> {
    public final ArticleRemoteDataSourceRetrofit.ResponseHandler dataSource;
    public final ArticleResponse response;

    @Override
    public final void subscribe(SingleEmitter<ArticleResult> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // The result is read once into a local, so both getters read the same object.
        ArticleResult result = this.response.getResult();
        if(result != null) {
            // An empty or null article list still succeeds at this stage; only a missing result is
            // an error.
            emitter.onSuccess(new ArticleResult(result.getArticles(), result.getQueryKey()));
        } else {
            ArticleRemoteDataSourceRetrofit retrofit = this.dataSource.outer;
            emitter.onError(new ApiException(ApiException.ErrorType.SERVER_ERROR));
        }
    }

    public ArticleResultSource(ArticleRemoteDataSourceRetrofit.ResponseHandler dataSource, ArticleResponse response) {
        this.dataSource = dataSource;
        this.response = response;
    }
}
