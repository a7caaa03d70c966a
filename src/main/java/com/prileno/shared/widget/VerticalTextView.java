/*
 * A one-line notice ticker built on TextSwitcher. It keeps its own copy of a string list and the
 * index of the entry on screen. A Runnable posted on the view's handler advances that index and
 * swaps the text at a fixed interval. The factory makes TextViews whose click reports the index
 * shown. setTextList resets to the first entry without animation, setAnimTime sets the slide-up in
 * and out animations, and startAutoScroll begins the loop.
 */
package com.prileno.shared.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Description: 上下滚动的公告文字,每条停留setTextStillTime毫秒后向上滚出
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final ArrayList<String> textList = new ArrayList<>();
    /**
     * Index into textList of the string on screen; -1 means nothing is shown, and the click
     * handler then reports nothing.
     */
    private int currentId = -1;
    private long textStillTime = 3000;
    private boolean autoScrolling;
    private OnItemClickListener onItemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // With three entries, currentId 2 becomes (2 + 1) % 3 = 0, so the list loops back
                // to its first entry.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // Re-posted even when the list is empty, so a list set later is picked up on a later
            // tick. textStillTime is read on every tick, so a new value applies from the next
            // delay.
            postDelayed(this, textStillTime);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher asks makeView for the two children it alternates between at this point,
        // which is why setText(float, int, int) finds both of them.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers the -1 empty state and an index left beyond the end of
                // the list.
                if (onItemClickListener != null && currentId >= 0 && currentId < textList.size())
                    onItemClickListener.onItemClick(currentId);
            }
        });
        return textView;
    }

    /**
     * 文字大小(sp)、内边距(px)与颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        // Styles only children that already exist; both are created by the constructor.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    /**
     * 滚入滚出动画时长
     */
    public void setAnimTime(long animDuration) {
        // Incoming text starts one own height below and fades in; outgoing text moves up one own
        // height and fades out. The fractions are relative to the view, so this works at any
        // height.
        setInAnimation(slide(1f, 0f, 0f, 1f, animDuration));
        setOutAnimation(slide(0f, -1f, 1f, 0f, animDuration));
    }

    private Animation slide(float fromY, float toY, float fromAlpha, float toAlpha, long duration) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        return set;
    }

    /**
     * 换成新的列表,立即显示第一条
     */
    public void setTextList(ArrayList<String> list) {
        textList.clear();
        textList.addAll(list);
        // setCurrentText swaps the text without the in and out animations. An empty list shows an
        // empty string with index -1; otherwise the next scroll tick moves from entry 0 to entry
        // 1.
        currentId = textList.isEmpty() ? -1 : 0;
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing any pending task first keeps repeated calls from stacking several loops that
        // would advance faster than textStillTime.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, textStillTime);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
