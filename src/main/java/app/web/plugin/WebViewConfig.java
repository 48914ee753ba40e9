/*
 * Takes a Context in its constructor and keeps no state.
 */
package app.web.plugin;

import android.content.Context;

public final class WebViewConfig {
    public WebViewConfig(Context context) {
    }
}
