/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: one page of
 * articles and the key of the next (none on the last page). Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.model;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;

import java.util.List;

public class ArticleResult {
    private final List<NativeArticle> articles;
    private final String queryKey;

    public ArticleResult(List<NativeArticle> articles, String queryKey) {
        this.articles = articles;
        this.queryKey = queryKey;
    }

    public List<NativeArticle> getArticles() { return articles; }
    public String getQueryKey() { return queryKey; }
}
