/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the article API's
 * answer (a result, or none on a server error). Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.model;

public class ArticleResponse {
    private final ArticleResult result;

    public ArticleResponse(ArticleResult result) { this.result = result; }

    public ArticleResult getResult() { return result; }
}
