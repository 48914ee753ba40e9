package app.notification.animation;

import android.graphics.Bitmap;

import f.b.b.v;
import f.b.b.y.i_2;

import app.push.notification.TmsLog;

import java.util.HashMap;

/**
 * Prefetch callback: stores each loaded bitmap in the service's static cache under its URL.
 */
public class SlideImageCallback implements i_2.e_2 {
    public final String url;
    public final int index;

    public SlideImageCallback (NotificationSlideService slideService, String url, int index) {
        this.url = url;
        this.index = index;
    }

    @Override
    public void a(i_2.d_2 response, boolean isImmediate) {

        Bitmap bitmap = response.a;

        if(bitmap != null && url != null) {
            TmsLog.debug("getImageListByAsync() image " + index + " loading is complete " + url);

            // The service may have been destroyed (cache set to null) before the download
            // finished.
            if(NotificationSlideService.bitmapCache == null) {
                NotificationSlideService.bitmapCache = new HashMap<String, Bitmap>();
            }

            NotificationSlideService.bitmapCache.put(url, bitmap);
        }
    }

    @Override
    public void b(v error) {
        // Failures are only logged. PREV/NEXT fetch that image again on demand when it is reached.
        TmsLog.error("onErrorResponse:"+error.getMessage());
    }
}
