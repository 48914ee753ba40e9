/*
 * Volley image cache backed by an LruCache keyed by URL, with every size counted in kilobytes.
 */
package app.image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片缓存
 *
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public BitmapLruCache() {
        // The cap is one eighth of the heap limit in KB: a 256 MB limit gives 262144 KB / 8 =
        // 32768 KB.
        super((int) (Runtime.getRuntime().maxMemory() / 1024) / 8);
    }

    /**
     * Integer division: a 100x100 ARGB_8888 bitmap costs 400*100/1024 = 39 KB, and a bitmap under
     * 1 KB counts as 0.
     */
    @Override
    public int sizeOf(String key, Bitmap bitmap) {
        // 每行字节数 * 高度 / 1024 = KB
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
