/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: article rows.
 * Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.article;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;

public class ArticlesAdapter<T extends ArticlesAdapter.ArticleViewHolder> {
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public ArticleViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    public Launcher launcher;
    public String sessionId;

    @SuppressWarnings("unchecked")
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return (T) new ArticleViewHolder(new TextView(parent.getContext()));
    }

    public void onBindViewHolder(ArticleViewHolder holder, NativeArticle article) {
        holder.title.setText("Article " + article.getId());
    }
}
