/*
 * Volley image callback that stores each loaded bitmap in NotificationAnimatedService's static
 * bitmapCache, keyed by its URL, so the service's animation thread and handler can later show it
 * as a frame. A null bitmap is ignored, the map is created if it is null, and a load error is only
 * logged.
 */
package app.notification.animation;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.HashMap;

import app.push.notification.TmsLog;

/** 이미지 로드 리스너  **/
public class ImageLoadListener implements ImageLoader.ImageListener {
    /**
     * Frame position in the service's URL list, used only in the debug log.
     */
    public final int index;
    public final String url;

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // [2] 비트맵을 가져온다.
        Bitmap bitmap = response.getBitmap();
        // [3] 이미지가 널값이 아닐경우
        if (bitmap != null) {
            // [4] 로드가 끝난후 이미지 생성
            TmsLog.debug("getImageListByAsync() image " + index + " loading is complete " + url);
            // [5] 최초 한번만 이미지 초기화
            if (NotificationAnimatedService.bitmapCache == null)
                NotificationAnimatedService.bitmapCache = new HashMap<String, Bitmap>();
            // [6] 이미지 캐쉬에 저장
            NotificationAnimatedService.bitmapCache.put(url, bitmap);
        }
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        TmsLog.error("onErrorResponse:" + error.getMessage());
    }
    public ImageLoadListener(final NotificationAnimatedService service, int index, String url) {
        this.index = index;
        this.url = url;
    }
}
