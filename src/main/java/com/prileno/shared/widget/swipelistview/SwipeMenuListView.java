/*
 * A ListView whose rows, wrapped by SwipeMenuAdapter, can be dragged left to show a menu.
 * onInterceptTouchEvent records the down point and the row under it, and closes a row left open
 * when the touch lands outside that row's menu. checkSwipeStart then decides, from the first
 * movement past the touch slop, whether the gesture is horizontal. If it is, onTouchEvent drives
 * the row's scroll and settles it open or closed on release. The touch state, touched row and open
 * row are shared between these methods for the length of a gesture.
 */
package com.prileno.shared.widget.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Description: 行可向左滑出菜单的ListView;点菜单项回调OnMenuItemClickListener并收起该行
 */
public class SwipeMenuListView extends ListView {
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;

    private final int touchSlop;
    /**
     * Read only when setAdapter wraps the adapter, so it takes effect for adapters set after it.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnCloseSwipeRefreshListener onCloseSwipeRefreshListener;

    private float downX;
    private float downY;
    /**
     * TOUCH_NONE until checkSwipeStart decides. TOUCH_Y leaves the gesture to list scrolling, and
     * TOUCH_X turns it into a row swipe.
     */
    private int touchState;
    /**
     * The row's scrollX at ACTION_DOWN, so dragging a partly open row continues from where it was.
     */
    private int startScroll;
    /** 本次手势只用于收起已打开的行 */
    private boolean swallow;
    private SwipeMenuLayout touchLayout;
    /**
     * The row left open by the last swipe; the next touch that misses its menu closes it.
     */
    private SwipeMenuLayout openLayout;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /**
     * 侧滑开始与结束,供外层下拉刷新在侧滑时停用
     */
    public interface OnCloseSwipeRefreshListener {
        void onScrollStart();

        void onScrollEnd();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setOnRefreshListener(OnCloseSwipeRefreshListener onCloseSwipeRefreshListener) {
        this.onCloseSwipeRefreshListener = onCloseSwipeRefreshListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on as null instead of being wrapped. A menu click closes its
        // row first and then reports the row's bound position.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter, menuCreator,
                new SwipeMenuLayout.OnMenuItemClick() {
                    @Override
                    public void onClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
                        layout.smoothClose();
                        if (onMenuItemClickListener != null)
                            onMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
                    }
                }));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_NONE;
                swallow = false;
                // pointToPosition gives INVALID_POSITION when the touch is off the rows, and the
                // subtraction can then fall outside the visible children. getChildAt returns null
                // in that case, so touchLayout becomes null.
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchLayout = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
                // 点在已打开行的菜单以外:只收起该行
                if (openLayout != null && openLayout.isOpen()
                        && (openLayout != touchLayout || downX < openLayout.getWidth() - openLayout.getScrollX())) {
                    // Another row, or this row left of its visible menu edge, counts as outside.
                    // For example, a width of 1080 with 300 px open puts the edge at 780, so a
                    // down at x 500 closes the row while 900 reaches a button. Returning true
                    // takes the gesture, and swallow makes onTouchEvent eat the rest of it.
                    openLayout.smoothClose();
                    openLayout = null;
                    swallow = true;
                    return true;
                }
                // Rows that are not swipe layouts start from 0.
                startScroll = touchLayout == null ? 0 : touchLayout.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting here takes the gesture away from the child row once a horizontal
                // swipe begins.
                if (touchState == TOUCH_NONE && checkSwipeStart(ev))
                    return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Consumes the rest of a closing gesture, including its up, so that gesture causes no
        // click or scroll; the flag is cleared when it ends.
        if (swallow) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                swallow = false;
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Reached when the list itself received the move without intercepting it first.
                if (touchState == TOUCH_NONE)
                    checkSwipeStart(ev);
                if (touchState == TOUCH_X) {
                    // Dragging left increases the offset: a start of 0, a down at 600 and a finger
                    // at 450 give 150, and swipeTo clamps the result to the menu width.
                    touchLayout.swipeTo((int) (startScroll + downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_X) {
                    touchState = TOUCH_NONE;
                    // Snaps open past half the menu: with 300 px, a release at 160 opens and one
                    // at 150 closes.
                    if (touchLayout.getScrollX() > touchLayout.getMenuWidth() / 2) {
                        touchLayout.smoothOpen();
                        openLayout = touchLayout;
                    } else {
                        touchLayout.smoothClose();
                    }
                    if (onSwipeListener != null)
                        onSwipeListener.onSwipeEnd(touchLayout.getPosition());
                    if (onCloseSwipeRefreshListener != null)
                        onCloseSwipeRefreshListener.onScrollEnd();
                    // Returning here keeps the base ListView from handling the release as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 横向移动超过阈值且大于纵向时开始侧滑;先纵向超过阈值则本次手势不再侧滑
     */
    private boolean checkSwipeStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A vertical move wins ties and settles the gesture as a scroll. A horizontal one also
        // needs a swipe row with a nonzero menu width.
        if (dy > touchSlop && dy >= dx) {
            touchState = TOUCH_Y;
        } else if (dx > touchSlop && dx > dy && touchLayout != null && touchLayout.getMenuWidth() > 0) {
            touchState = TOUCH_X;
            // Stops ancestor views from intercepting the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            // 取消列表自身的按下与长按
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            // The obtained copy is recycled once the base class has handled it.
            cancel.recycle();
            if (onSwipeListener != null)
                onSwipeListener.onSwipeStart(touchLayout.getPosition());
            if (onCloseSwipeRefreshListener != null)
                onCloseSwipeRefreshListener.onScrollStart();
            return true;
        }
        return false;
    }
}
