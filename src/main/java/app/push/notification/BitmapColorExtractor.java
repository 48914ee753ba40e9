package app.push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colours for a colorized notification, taken from its picture: backgroundColor is the picture's
 * average colour, primaryColor (title, app name, icons) and secondaryColor (text, time) contrast
 * with it. The callers build it only when isPaletteAvailable() says the colorized style is on.
 */
public class BitmapColorExtractor {

    public final int backgroundColor;
    public final int primaryColor;
    public final int secondaryColor;

    public BitmapColorExtractor(Context context, Bitmap bitmap) {
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, 8, 8, true);
        long r = 0, g = 0, b = 0;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                int pixel = sample.getPixel(x, y);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
            }
        }
        backgroundColor = Color.rgb((int) (r / 64), (int) (g / 64), (int) (b / 64));
        boolean dark = (r * 299 + g * 587 + b * 114) / 64 / 1000 < 128;
        primaryColor = dark ? Color.WHITE : Color.BLACK;
        secondaryColor = dark ? Color.LTGRAY : Color.DKGRAY;
    }
}
