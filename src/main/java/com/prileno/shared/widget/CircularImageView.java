/*
 * An ImageView that draws its drawable, center-cropped to the padded content area, into an
 * offscreen bitmap, then draws a circle filled through a BitmapShader over that bitmap. The buffer
 * and its canvas are rebuilt only when the content size changes, and the shader is bound to the
 * buffer at that moment, so redrawing into the same bitmap updates what the circle shows.
 */
package com.prileno.shared.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description: 圆形头像;任何Drawable(含Glide的GlideBitmapDrawable、TransitionDrawable)按中心裁剪画成圆形
 */
public class CircularImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * An offscreen copy sized to the content area; the shader reads from it.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn before layout or when there is no drawable.
        if (drawable == null || width <= 0 || height <= 0)
            return;
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Cleared on every draw so that a drawable with transparent parts shows no leftovers from
        // the frame before.
        buffer.eraseColor(Color.TRANSPARENT);
        // 按中心裁剪铺满
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as color drawables, are stretched to fill the
        // area.
        if (dw <= 0 || dh <= 0) {
            drawable.setBounds(0, 0, width, height);
        } else {
            // Example: a 200x100 drawable in a 100x100 area uses scale max(0.5, 1) = 1, giving
            // 200x100 at left -50, so the middle part is kept.
            float scale = Math.max((float) width / dw, (float) height / dh);
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            int left = (width - sw) / 2;
            int top = (height - sh) / 2;
            drawable.setBounds(left, top, left + sw, top + sh);
        }
        drawable.draw(bufferCanvas);
        canvas.save();
        // Shader coordinates start at the buffer origin, so the canvas is shifted by the padding
        // to line the circle up with the buffered content.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The radius is half the shorter side, so a non-square view shows a centered circle, not
        // an oval.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        canvas.restore();
    }
}
