package app.web.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.List;

public final class IntentUrlPlugin extends UrlPlugin {
    @Override
    public boolean canHandle(String url) {
        boolean result = false;
        // Both prefixes are case-sensitive. Every other url gets false.
        if (!url.startsWith("intent:")) {
            if (url.startsWith("phecda://")) {
                return true;
            }
            return result;
        }
        return true;
    }

    @Override
    public boolean handle(WebView webView, String url, Object extra) {
        try {
            if (url.startsWith("intent:")) {
                Intent intent = null;
                String packageName = null;
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, which parses the "intent:" syntax.
                    intent = Intent.parseUri(url, 1);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector, and adding the BROWSABLE category,
                    // leaves resolution to the intent's action, data and package alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    String aPackage = intent.getPackage();
                    packageName = aPackage;
                    // Without a package there is no store page to fall back to, so the url is left
                    // unhandled.
                    if (aPackage == null || aPackage.length() == 0) {
                        return false;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return false;
                }
                Context context = webView.getContext();
                // MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category, as
                // startActivity requires.
                List<ResolveInfo> resolveActivity = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // No installed app can take the intent: open its store page instead
                if (resolveActivity.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("market://details?id=");
                    sb.append(packageName);
                    String marketUrl = sb.toString();
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
                    webView.getContext().startActivity(marketIntent);
                    return true;
                }
                webView.getContext().startActivity(intent);
            } else {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                webView.getContext().startActivity(viewIntent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
