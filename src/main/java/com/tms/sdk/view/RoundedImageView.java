package com.tms.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * The popup dialog's picture: an ImageView clipped to four corner radii in dp (top left, top
 * right, bottom right, bottom left), set by DefaultDialog through setCornerRadii.
 */
public class RoundedImageView extends ImageView {

    private final float[] radii = new float[8];
    private final Path path = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, corners[i], getResources().getDisplayMetrics());
            radii[2 * i] = px;
            radii[2 * i + 1] = px;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
