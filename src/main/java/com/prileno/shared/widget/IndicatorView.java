/*
 * Draws a centered row of dots, one per page, with the selected dot white and the rest
 * half-transparent white. The size comes from count, a 3dp radius and 8dp gaps. setCount resets
 * the selection and measures again, while setSelect only redraws.
 */
package com.prileno.shared.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 轮播图圆点指示器,选中的圆点为白色
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int select;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot size and spacing are fixed in dp and converted to pixels once, at construction.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        // Goes back to the first dot, since the old index may be past the new count.
        select = 0;
        requestLayout();
        invalidate();
    }

    public void setSelect(int position) {
        select = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 dots at density 2 take 5*12 + 4*16 = 124px plus padding; zero dots leave only
        // the padding.
        int width = (int) (count * radius * 2 + Math.max(count - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or smaller limit from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * radius * 2 + Math.max(count - 1, 0) * gap;
        // Starts at the first dot's center, so the row is centered in the actual width, not the
        // measured one.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == select ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
