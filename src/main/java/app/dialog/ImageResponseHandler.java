/*
 * Receives the result of a Volley image load for the dialog. A loaded bitmap goes into the image
 * view, which is then shown while the progress bar is hidden; a failure is only logged.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import app.push.notification.TmsLog;

import com.tms.sdk.DefaultDialog;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class ImageResponseHandler implements ImageLoader.ImageListener {
    public final DefaultDialog dialog;

    public ImageResponseHandler(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley can first call onResponse immediately with a null bitmap before the real one
        // arrives, so a null result leaves the progress bar showing.
        if (bitmap != null) {
            dialog.imageView.setImageBitmap(bitmap);
            dialog.imageView.setVisibility(View.VISIBLE);
            dialog.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TmsLog.error("onErrorResponse:" + error.getMessage());
    }
}
