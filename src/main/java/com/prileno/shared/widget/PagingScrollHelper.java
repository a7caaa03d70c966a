/*
 * Turns a RecyclerView's free scrolling into paging, where one page is the visible width or
 * height. A fling moves one page from where the drag began. When scrolling stops between pages, it
 * snaps to the nearest one, and once it rests on a new page the listener gets that index. The
 * start page, current page and orientation are kept as state, and updateLayoutManger must run
 * whenever the layout manager changes to refresh the orientation and reset both pages.
 */
package com.prileno.shared.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Description: 让RecyclerView按整页(可见区域的宽或高)滚动,停下时报告页码(从0起)
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private boolean horizontal = true;
    private int startPage;
    private int currentPage;
    private onPageChangeListener mOnPageChangeListener;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Taking over the fling listener means the list never flings freely; returning true uses
        // up every fling.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = horizontal ? velocityX : velocityY;
                // Only direction counts, not speed: any forward fling from page 2 aims at page 3.
                int page = startPage + (velocity > 0 ? 1 : velocity < 0 ? -1 : 0);
                scrollToPage(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Recorded when a drag begins so that a fling moves relative to this page; for
                    // example, offset 1050 with a page size of 1000 rounds to page 1.
                    startPage = Math.round((float) getOffset() / getPageSize());
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pageSize = getPageSize();
                    if (pageSize <= 0)
                        return;
                    // Stopping between pages starts a snap, and when that snap goes idle on a
                    // boundary it reaches the report branch.
                    if (getOffset() % pageSize != 0) {
                        // 拖动后未翻页,停在最近的整页
                        scrollToPage(Math.round((float) getOffset() / pageSize));
                    } else if (getOffset() / pageSize != currentPage) {
                        currentPage = getOffset() / pageSize;
                        if (mOnPageChangeListener != null)
                            mOnPageChangeListener.onPageChange(currentPage);
                    }
                }
            }
        });
        updateLayoutManger();
    }

    /**
     * LayoutManager设置或更换后调用,按其滚动方向翻页
     */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null)
            horizontal = layoutManager.canScrollHorizontally() || !layoutManager.canScrollVertically();
        startPage = 0;
        currentPage = 0;
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private void scrollToPage(int page) {
        int pageSize = getPageSize();
        if (pageSize <= 0)
            return;
        int range = horizontal ? mRecyclerView.computeHorizontalScrollRange() : mRecyclerView.computeVerticalScrollRange();
        // Ceiling division: a range of 2500 with a page size of 1000 gives 3 pages, so the last
        // index is 2.
        int lastPage = Math.max((range + pageSize - 1) / pageSize - 1, 0);
        page = Math.max(0, Math.min(page, lastPage));
        // Relative to the current offset: page 2 at offset 1300 scrolls by 700.
        int distance = page * pageSize - getOffset();
        if (horizontal)
            mRecyclerView.smoothScrollBy(distance, 0);
        else
            mRecyclerView.smoothScrollBy(0, distance);
    }

    private int getOffset() {
        return horizontal ? mRecyclerView.computeHorizontalScrollOffset() : mRecyclerView.computeVerticalScrollOffset();
    }

    /**
     * 一页为可见区域的宽或高
     */
    private int getPageSize() {
        return horizontal ? mRecyclerView.computeHorizontalScrollExtent() : mRecyclerView.computeVerticalScrollExtent();
    }
}
