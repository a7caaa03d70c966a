/*
 * A ViewPager that reports taps on its current page to one listener while leaving paging to the
 * base class. dispatchTouchEvent passes each event to three places in turn. First it goes to the
 * listener's onItemTouch. Then it goes to a GestureDetector whose single-tap-confirmed and
 * double-tap callbacks report getCurrentItem(). Last it goes to the normal ViewPager dispatch, so
 * swiping still works whatever the listener does.
 */
package com.prileno.shared.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Description: 报告单击、双击与每个触摸事件的ViewPager;滑动照常交给ViewPager
 */
public class SpecificViewPager extends ViewPager {
    /**
     * May be null; every callback path checks it before use.
     */
    private OnItemClickListener onItemClickListener;
    private final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDoubleClick(int position);

        void onItemTouch(MotionEvent ev);
    }

    public SpecificViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onSingleTapConfirmed fires only after the double-tap window has passed, so a double tap
        // reports onItemDoubleClick without an onItemClick before it.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(getCurrentItem());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemDoubleClick(getCurrentItem());
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onItemClickListener != null)
            onItemClickListener.onItemTouch(ev);
        // The detector's return value is ignored; the event always continues to the ViewPager
        // below.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
