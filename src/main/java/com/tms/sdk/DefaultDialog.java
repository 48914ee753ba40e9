/*
 * Shows the title, text and media passed in its intent extras as a floating dialog card. onCreate
 * reads those extras and styles the card from string settings fetched through TmsUtils.getValue,
 * parsing numbers with toInt and its defaults. The "t" extra then selects between an image area,
 * loaded through the shared Volley queue, and an embedded WebView, and cookies are enabled for
 * that WebView. The lifecycle methods pause, resume and destroy the WebView. onNewIntent replaces
 * the running instance with a fresh one, and finish adds a fade-out when transitions are enabled.
 */
package com.tms.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroro.app.R;
import com.tms.sdk.view.RoundedImageView;
import com.tms.sdk.view.RoundedLinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import app.api2.HttpQueue;
import app.dialog.DialogChromeClient;
import app.dialog.DialogWebViewClient;
import app.dialog.DismissClickListener;
import app.dialog.ImageResponseHandler;
import app.dialog.LeftButtonClickListener;
import app.dialog.NoopClickListener;
import app.dialog.RightButtonClickListener;
import app.dialog.TmsUtils;
import app.image.cache.BitmapLruCache;
import app.push.notification.NotificationBuilder;
import app.push.notification.TmsLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultDialog extends AppCompatActivity {

    /**
     * Nulled in onDestroy after destroy(), so nothing may use it once the activity is destroyed.
     */
    public WebView webView;

    public RelativeLayout viewContainer;
    public LinearLayout dialogContainer;
    public RoundedLinearLayout dialogSubContainer;
    public RelativeLayout mediaContainer;
    public TextView titleView;
    public TextView contentView;
    public Button leftButton;
    public Button rightButton;
    public RoundedImageView imageView;
    public ProgressBar progressBar;

    // Parses a numeric setting, falling back to the default when it is missing or malformed.
    private static int toInt(String value, int defaultValue) {
        try {
            // toInt(null, 20) and toInt("abc", 20) both give 20 because parseInt throws. Color
            // settings must therefore be decimal integers, e.g. "-16777216" for opaque black; a
            // "#000000" string falls back to the default.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets whatever is behind show around the card.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The fade-in applies only when the setting is exactly "Y"; finish() applies the matching
        // fade-out under the same setting.
        if("Y".equals(TmsUtils.getValue(getApplicationContext(), "hasTransition"))) {
            overridePendingTransition(R.anim.defaultdialog_fadein, R.anim.defaultdialog_hold);
        }

        // Both the framework and the support action bar are hidden, since either may be present
        // depending on the theme.
        if(getActionBar() != null){
            getActionBar().hide();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        getWindow().setFlags(4, 4);

        // With "Y", the dialog can appear over the lock screen, keeps the screen on and asks for
        // the keyguard to be dismissed.
        if("Y".equals(TmsUtils.getValue(getApplicationContext(), "showOnLockScreen"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        setContentView(R.layout.defaultdialog_activity);

        // These lookups only work after setContentView, and every later step assumes the views
        // exist in defaultdialog_activity.
        viewContainer = (RelativeLayout) findViewById(R.id.dialog_relativelayout_viewContainer);
        dialogContainer = (LinearLayout) findViewById(R.id.dialog_linearlayout_dialogContainer);
        dialogSubContainer = (RoundedLinearLayout) findViewById(R.id.dialog_linearlayout_dialogSubContainer);
        mediaContainer = (RelativeLayout) findViewById(R.id.dialog_relativelayout_mediaContainer);
        titleView = (TextView) findViewById(R.id.dialog_textview_title);
        contentView = (TextView) findViewById(R.id.dialog_textview_content);
        leftButton = (Button) findViewById(R.id.dialog_button_left);
        rightButton = (Button) findViewById(R.id.dialog_button_right);
        webView = (WebView) findViewById(R.id.dialog_webView);
        imageView = (RoundedImageView) findViewById(R.id.dialog_imageView);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progressBar);

        Bundle bundle = getIntent().getExtras();

        String title = "";
        String content = "";
        String imgUrl = "";
        String message = "";
        String displayType = "";

        // Without extras the fields keep their empty-string defaults. With extras, a missing key
        // gives null instead, and the isEmpty and constant-first equals checks below accept null.
        if(bundle != null){

            bundle.getString("i");
            title = bundle.getString("notiTitle");
            content = bundle.getString("notiMsg");
            imgUrl = bundle.getString("notiImg");
            displayType = bundle.getString("t");
            bundle.getString("category");
            bundle.getString("style");
            message = bundle.getString("message");
            bundle.getString("sound");
            bundle.getString("c");
            bundle.getString("ft");
            bundle.getInt("notificationId");
            bundle.getString("thumbnail");
            bundle.getString("colorize");
            bundle.getString("d");
        }

        // setTextSize(float) takes sp. The title defaults to 20 and the content to 16, and both
        // colors default to black.
        titleView.setTextSize(toInt(TmsUtils.getValue(getApplicationContext(), "titleTextSize"), 20));
        titleView.setTextColor(toInt(TmsUtils.getValue(getApplicationContext(), "titleTextColor"), Color.BLACK));
        contentView.setTextSize(toInt(TmsUtils.getValue(getApplicationContext(), "contentTextSize"), 16));
        contentView.setTextColor(toInt(TmsUtils.getValue(getApplicationContext(), "contentTextColor"), Color.BLACK));

        // A missing or empty label hides the button and leaves its color and listener unset.
        if(TextUtils.isEmpty(TmsUtils.getValue(getApplicationContext(), "leftButtonText"))){
            leftButton.setVisibility(View.GONE);
        }else{
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(TmsUtils.getValue(getApplicationContext(), "leftButtonText"));
            leftButton.setTextColor(toInt(TmsUtils.getValue(getApplicationContext(), "leftButtonTextColor"), Color.BLACK));
            // MULTIPLY tints the existing button background with the setting's color, which
            // defaults to 0xFFE0E0E0.
            leftButton.getBackground().setColorFilter(toInt(TmsUtils.getValue(getApplicationContext(), "leftButtonBackgroundColor"), 0xFFE0E0E0), PorterDuff.Mode.MULTIPLY);
            leftButton.setOnClickListener(new LeftButtonClickListener(this));
        }

        if(TextUtils.isEmpty(TmsUtils.getValue(getApplicationContext(), "rightButtonText"))){
            rightButton.setVisibility(View.GONE);
        }else{
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(TmsUtils.getValue(getApplicationContext(), "rightButtonText"));
            rightButton.setTextColor(toInt(TmsUtils.getValue(getApplicationContext(), "rightButtonTextColor"), Color.BLACK));
            rightButton.getBackground().setColorFilter(toInt(TmsUtils.getValue(getApplicationContext(), "rightButtonBackgroundColor"), 0xFFE0E0E0), PorterDuff.Mode.MULTIPLY);
            rightButton.setOnClickListener(new RightButtonClickListener(this));
        }

        // The card gets its own listener, so a tap on it is handled there and does not reach
        // viewContainer, whose listener handles taps outside the card.
        if("Y".equals(TmsUtils.getValue(getApplicationContext(), "isCancellable"))) {
            viewContainer.setOnClickListener(new DismissClickListener(this));
            dialogContainer.setOnClickListener(new NoopClickListener(this));
        } else {
            viewContainer.setOnClickListener(null);
        }

        // Any value other than "Y" removes window dimming; "Y" instead paints the container a
        // translucent black, "#20000000".
        if(!"Y".equals(TmsUtils.getValue(getApplicationContext(), "isDimOnOutside"))) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else{
            viewContainer.setBackgroundColor(Color.parseColor("#20000000"));
        }

        if("Y".equals(TmsUtils.getValue(getApplicationContext(), "hasShadow"))) {
            // Raises the card's elevation so it casts a shadow; setTranslationZ needs API 21 or
            // later.
            dialogContainer.setTranslationZ((float)16);
        }

        titleView.setText(NotificationBuilder.getInstance().formatHtml(title));
        contentView.setText(NotificationBuilder.getInstance().formatHtml(content));

        // The default of -1 is opaque white as an ARGB int.
        int bgc = toInt(TmsUtils.getValue(getApplicationContext(), "backgroundColor"), -1);
        dialogSubContainer.setBackgroundColor(bgc);

        // cornerStyle is parsed again in the else-if, and a missing or malformed value counts as
        // 1. Style 1 sets the card's cornerRadius to 0. Style 2 sets it to 16dp converted to
        // pixels, e.g. 32 at a display density of 2.
        if (1 == toInt(TmsUtils.getValue(getApplicationContext(), "cornerStyle"), 1)) {
            dialogContainer.setBackgroundResource(R.drawable.defaultdialog_shape_rectangle);
            dialogSubContainer.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f,
                    getApplicationContext().getResources().getDisplayMetrics());
            // cornerRadius is assigned as a field rather than through a setter, so the view must
            // be invalidated to redraw with the new value.
            dialogSubContainer.invalidate();
            imageView.setCornerRadii(0.0f, 0.0f, 0.0f, 0.0f);
        } else if (2 == toInt(TmsUtils.getValue(getApplicationContext(), "cornerStyle"), 1)) {
            dialogContainer.setBackgroundResource(R.drawable.defaultdialog_shape_rounded);
            dialogSubContainer.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f,
                    getApplicationContext().getResources().getDisplayMetrics());
            dialogSubContainer.invalidate();
            imageView.setCornerRadii(16.0f, 16.0f, 0.0f, 0.0f);
        } else {
            // An unknown corner style only sets up cookies and leaves the media area untouched.
            TmsLog.warn("unKnown CornerStyle..");
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            return;
        }

        // Any type other than "H" or "L", null included, selects image mode; "H" and "L" select
        // the WebView.
        if(!"H".equals(displayType) && !"L".equals(displayType)) {
            mediaContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // With no image URL the whole media area is hidden and the card shows only text.
            if(TextUtils.isEmpty(imgUrl)) {
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // The shared queue's cache is cleared before each load, so the image is fetched
                // again rather than served from a cached response. The result goes to an
                // ImageResponseHandler given this activity.
                RequestQueue queue = HttpQueue.HttpQueueHolder.instance.requestQueue;
                queue.getCache().clear();
                new ImageLoader(queue, new BitmapLruCache()).get(imgUrl, new ImageResponseHandler(this));
            }
        }else {
            // An empty or null message hides the media area, just as a missing image URL does.
            if(TextUtils.isEmpty(message)) {
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.GONE);
            } else {

                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                mediaContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                // The WebView is reset before it is configured, so no cache, history or form data
                // from an earlier load remains.
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
                webView.clearView();
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
                webView.getSettings().setSupportZoom(false);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setUseWideViewPort(true);
                // JavaScript stays off, so scripts in the shown page do not run.
                webView.getSettings().setJavaScriptEnabled(false);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                webView.getSettings().setCacheMode(2);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setSupportMultipleWindows(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setAppCacheEnabled(false);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setGeolocationEnabled(true);
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // Safe Browsing is switched on only on API 26 and later, where the setter exists.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    webView.getSettings().setSafeBrowsingEnabled(true);
                }

                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                // Page and progress callbacks go to these two clients, both given this activity.
                webView.setWebViewClient(new DialogWebViewClient(this));
                webView.setWebChromeClient(new DialogChromeClient(this));

                // An "https" address also starts with "http", so a type "L" message holding one
                // loads as a URL. Type "H", or "L" with any other text, is loaded as HTML markup.
                // Both paths hide the title and text views so the page fills the card.
                if("L".equals(displayType) && message.startsWith("http")) {
                    titleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    webView.loadUrl(message);
                } else {
                    titleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    // Only the exact text ", target-densitydpi=device-dpi" is removed, e.g.
                    // "width=device-width, target-densitydpi=device-dpi" becomes
                    // "width=device-width". The attribute written without that leading ", " stays
                    // in place.
                    if (message.indexOf("target-densitydpi") != -1){
                        message = message.replace(", target-densitydpi=device-dpi", "");
                    }
                    // A base URL is supplied so relative references in the markup resolve against
                    // it; the history URL is null.
                    webView.loadDataWithBaseURL("tms://dialog.example/", message, "text/html", "utf-8", null);
                }
            }
        }


        // Both media paths reach this setup. The third-party cookie setting applies per WebView,
        // so it takes webView as an argument.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache, history and form data are cleared before destroy(), so no page state outlives
        // this dialog.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearView();
        webView.destroy();
        webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process, not just this one; onResume resumes
        // them.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // WebView.onResume is reached through reflection. Any of the three exceptions is only
            // printed, and resumeTimers still runs afterwards.
            Method method = WebView.class.getMethod("onResume");
            method.invoke(webView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        webView.resumeTimers();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The running dialog finishes and a new instance starts with the new intent's extras, so
        // onCreate rebuilds the whole card from the latest data instead of updating these views.
        finish();
        Intent activityIntent = new Intent(this.getApplicationContext(), DefaultDialog.class);
        activityIntent.putExtras(intent);
        startActivity(activityIntent);
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish() to replace the exit animation.
        // Because onNewIntent calls finish() before startActivity, the fade-out also applies when
        // one dialog replaces another.
        super.finish();

        if("Y".equals(TmsUtils.getValue(getApplicationContext(), "hasTransition"))) {
            overridePendingTransition(R.anim.defaultdialog_hold, R.anim.defaultdialog_fadeout);
        }

    }
}
