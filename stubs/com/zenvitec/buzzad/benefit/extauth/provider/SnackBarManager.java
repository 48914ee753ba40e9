/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the snackbar that offers the member's
 * point history after an external login. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.benefit.extauth.provider.snackbar.PointHistoryClickListener;
import app.benefit.extauth.provider.snackbar.SnackBarRunnable;

import com.google.android.material.snackbar.Snackbar;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;
import com.zenvitec.buzzad.benefit.extauth.data.network.ExternalAuthRetrofitClient;

import java.lang.ref.WeakReference;

public class SnackBarManager {
    private final Context context;
    private final ExternalAuthRetrofitClient client;
    public WeakReference<View> snackBarViewReference;
    public String snackBarMessage;

    public SnackBarManager(Context context, ExternalAuthRetrofitClient client) {
        this.context = context;
        this.client = client;
    }

    /** Shows the message on the view once it is laid out. */
    public void showPointHistorySnackBar(View view, String message) {
        snackBarViewReference = new WeakReference<>(view);
        snackBarMessage = message;
        view.post(new SnackBarRunnable(this));
    }

    public boolean isLoggedIn() {
        return client.sessionTokenStore.load() != null;
    }

    /** Tapping the snackbar opens the point history. */
    public void showSnackBar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setOnClickListener(new PointHistoryClickListener(this));
        snackbar.show();
    }

    public void resetPointHistorySnackBar() {
        snackBarViewReference = null;
        snackBarMessage = null;
    }

    /** The library's point-history page, on its host (no ad server is rebuilt). */
    public void openPointHistory() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RetrofitFactory.BASE_URL + "point-history"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
