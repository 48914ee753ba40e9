package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import app.push.notification.TmsLog;

import com.tms.sdk.DefaultDialog;

import f.b.b.v;

public class ImageResponseHandler implements f.b.b.y.i_2.e_2 {
    public final DefaultDialog dialog;

    public ImageResponseHandler(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(f.b.b.y.i_2.d_2 response, boolean isImmediate) {
        Bitmap bitmap = response.a;
        // A null bitmap leaves the progress bar showing. The image appears only once a bitmap
        // arrives.
        if (bitmap != null) {
            dialog.imageView.setImageBitmap(bitmap);
            dialog.imageView.setVisibility(View.VISIBLE);
            dialog.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void b(v error) {
        // Errors are only logged, so the progress bar stays visible.
        TmsLog.error("onErrorResponse:" + error.getMessage());
    }
}
