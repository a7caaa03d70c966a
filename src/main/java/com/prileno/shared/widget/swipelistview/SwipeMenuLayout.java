/*
 * Lays out one row as a content view filling the row's width, with a horizontal strip of menu
 * buttons placed just past its right edge. The strip is revealed by scrolling the whole group
 * left, so scrollX equals how many pixels of menu are showing. SwipeMenuListView drives it with
 * swipeTo during a drag and with smoothOpen or smoothClose afterward, and a Scroller animates
 * those two through computeScroll. The content view can be swapped when the adapter rebinds, while
 * the menu strip is built once.
 */
package com.prileno.shared.widget.swipelistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Description: 一行:内容在左,菜单紧接在内容右侧;向左滚动露出菜单
 */
class SwipeMenuLayout extends ViewGroup {
    private View contentView;
    private final LinearLayout menuView;
    private final SwipeMenu menu;
    private final Scroller scroller;
    private int position;

    interface OnMenuItemClick {
        void onClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }

    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, final OnMenuItemClick onMenuItemClick) {
        super(context);
        this.menu = menu;
        scroller = new Scroller(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            View itemView = new View(context);
            // Each button is a plain View that shows only the item's background. Its click passes
            // this layout, the menu and the item's index to the callback.
            itemView.setBackgroundDrawable(item.getBackground());
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClick.onClick(SwipeMenuLayout.this, SwipeMenuLayout.this.menu, index);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        setContentView(contentView);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        // If the adapter returned the same view there is nothing to do. Otherwise the old view is
        // removed and the new one goes in at index 0, which keeps the menu strip as the last
        // child.
        if (contentView == view)
            return;
        if (contentView != null)
            removeView(contentView);
        contentView = view;
        addView(view, 0);
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        // The sum of the item widths, recomputed on every call; two items of 120 and 180 px give
        // 300.
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    boolean isOpen() {
        // Any positive offset means part of the menu is showing.
        return getScrollX() > 0;
    }

    /**
     * 菜单露出的宽度,限制在0到菜单宽度之间
     */
    void swipeTo(int x) {
        // Stops a running smooth scroll so it cannot override the drag. With a 300 px menu, x =
        // 350 gives 300 and x = -20 gives 0.
        scroller.abortAnimation();
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    void smoothOpen() {
        smoothTo(getMenuWidth());
    }

    void smoothClose() {
        smoothTo(0);
    }

    void closeImmediately() {
        swipeTo(0);
    }

    private void smoothTo(int x) {
        // Animates from the current offset over 250 ms; for example, opening from 120 to 300
        // scrolls by +180.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each step moves to the Scroller's current x and asks for another
        // frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // A fixed height in the content's layout params is used exactly. MATCH_PARENT,
        // WRAP_CONTENT or missing params measure the content unconstrained, so the row takes the
        // content's natural height.
        int contentHeightSpec = lp != null && lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
        int height = contentView.getMeasuredHeight();
        // The strip is sized to the summed item widths and the content's height, so its buttons
        // are as tall as the row.
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        // The menu sits just outside the row's bounds and becomes visible only when the row is
        // scrolled left.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }
}
