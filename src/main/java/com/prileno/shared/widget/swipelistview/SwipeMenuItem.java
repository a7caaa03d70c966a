/*
 * Describes one menu button: a pixel width and a background drawable resolved from a resource
 * through the stored context. SwipeMenuLayout uses the width both for the button and for the total
 * menu width.
 */
package com.prileno.shared.widget.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Description: 侧滑菜单中的一项:宽度(px)与背景图
 */
public class SwipeMenuItem {
    private final Context context;
    /**
     * Defaults to 0, which gives an invisible button that adds nothing to the menu width.
     */
    private int width;
    private Drawable background;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(int resId) {
        background = ContextCompat.getDrawable(context, resId);
    }
}
