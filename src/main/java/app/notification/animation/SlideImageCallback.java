/*
 * Volley listener that stores one prefetched slide image in NotificationSlideService's static
 * cache under its URL; it never redraws the notification, and failures are only logged.
 */
package app.notification.animation;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import app.push.notification.TmsLog;

import java.util.HashMap;

public class SlideImageCallback implements ImageLoader.ImageListener {
    public final String url;
    public final int index;

    public SlideImageCallback (NotificationSlideService slideService, String url, int index) {
        this.url = url;
        this.index = index;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

        Bitmap bitmap = response.getBitmap();

        // Volley's immediate first call brings a null bitmap, so only a real image is stored; the
        // cache is recreated if onDestroy nulled it first.
        if(bitmap != null && url != null) {
            TmsLog.debug("getImageListByAsync() image " + index + " loading is complete " + url);

            if(NotificationSlideService.bitmapCache == null) {
                NotificationSlideService.bitmapCache = new HashMap<String, Bitmap>();
            }

            NotificationSlideService.bitmapCache.put(url, bitmap);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TmsLog.error("onErrorResponse:"+error.getMessage());
    }
}
