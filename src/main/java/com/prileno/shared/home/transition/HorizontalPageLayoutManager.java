/*
 * Lays RecyclerView items out in pages of rows x columns cells, with pages side by side, moved by
 * one horizontal pixel offset. onMeasure derives a wrap-content height from the first item.
 * onLayoutChildren and scrollHorizontallyBy clamp offsetX to the scroll range and then call fill,
 * which rebuilds the visible children from scratch each time. Cells fill a page row by row, left
 * to right, and the isLast methods answer PageDecorationLastJudge using the same position
 * arithmetic.
 */
package com.prileno.shared.home.transition;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 按 rows x columns 分页、各页左右相接的网格,横向滚动
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {
    private final int rows;
    private final int columns;
    /**
     * Cells per page. With rows 2 and columns 4 this is 8, so item 9 sits on page 1.
     */
    private final int onePageSize;
    /**
     * Pixels scrolled from the left edge of page 0, kept between 0 and totalWidth minus pageWidth.
     */
    private int offsetX = 0;
    /**
     * Scratch rect reused for decoration insets, so fill allocates nothing per child.
     */
    private final Rect decorInsets = new Rect();

    /**
     * rows and columns must be positive, because both measuring and fill divide by them.
     */
    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * 高度不定时,按第一项的高度乘行数
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            // Width of one cell. For example, 400 px with no padding and 4 columns gives 100.
            int itemWidth = (View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / columns;
            // Only position 0 is measured, so every row is taken to be as tall as the first item.
            View view = recycler.getViewForPosition(0);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, view.getLayoutParams().height, true));
            int height = view.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
            // The measuring view was never added as a child, so it goes straight back to the pool.
            recycler.recycleView(view);
            // AT_MOST caps the total height. For example, a first item of 80 px times 2 rows gives
            // 160, which a 150 limit cuts to 150.
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST)
                height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
            // The height is passed on as EXACTLY so super uses it as final. Exact specs, or an
            // empty adapter, go to super unchanged.
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all children are cleared and scrolling resets to the first page.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        if (state.isPreLayout())
            return;
        // Re-clamps because the width or item count may have shrunk. For example, dropping from 3
        // pages to 2 pulls offsetX back to at most one page width.
        offsetX = Math.max(0, Math.min(offsetX, getTotalWidth() - getPageWidth()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, with pageWidth 400 and 2 pages, offsetX 350 plus dx 100 clamps to 400.
        int newOffset = Math.max(0, Math.min(offsetX + dx, getTotalWidth() - getPageWidth()));
        // Returning less than dx at an edge tells RecyclerView the rest went unused, which ends a
        // fling and lets edge effects show.
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    /**
     * 只摆放与可见区域相交的项
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every child is scrapped and re-added on each pass, so positions follow from offsetX
        // alone.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        // Integer division can leave a few pixels unused at the right of each page.
        int itemWidth = pageWidth / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int indexOfPage = i % onePageSize;
            // For example, with rows 2, columns 3, pageWidth 300, itemWidth 100 and offsetX 150,
            // item 7 is page 1, index 1, column 1, row 0. That gives left = 300 + 100 - 150 = 250
            // and top 0.
            int left = page * pageWidth + (indexOfPage % columns) * itemWidth - offsetX;
            int top = (indexOfPage / columns) * itemHeight;
            // Skips cells lying wholly outside 0 to pageWidth. A cell at left 250 and width 100
            // still overlaps, so it is drawn.
            if (left + itemWidth <= 0 || left >= pageWidth)
                continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            calculateItemDecorationsForChild(view, decorInsets);
            // Decoration insets are taken off the cell size so the view plus its decoration fill
            // the cell exactly.
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth - decorInsets.left - decorInsets.right, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight - decorInsets.top - decorInsets.bottom, View.MeasureSpec.EXACTLY));
            // These bounds include the decoration, and layoutDecorated places the view inside them
            // after the insets.
            layoutDecorated(view, getPaddingLeft() + left, getPaddingTop() + top,
                    getPaddingLeft() + left + itemWidth, getPaddingTop() + top + itemHeight);
        }
        // The list is copied because removeAndRecycleView changes the scrap list. What is left in
        // scrap are views that are no longer visible.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getTotalWidth() {
        // Ceiling division: 7 items at 6 per page gives 2 pages.
        int pages = (getItemCount() + onePageSize - 1) / onePageSize;
        return pages * getPageWidth();
    }

    /**
     * Offset, range and extent together size the scrollbar. With 3 pages the thumb is one third of
     * the track.
     */
    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getTotalWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    @Override
    public boolean isLastColumn(int position) {
        // Takes the index within the page, then its column. With 3 columns and 6 per page,
        // positions 2, 5 and 8 end a row.
        return position >= 0 && position < getItemCount() && (position % onePageSize) % columns == columns - 1;
    }

    @Override
    public boolean isLastRow(int position) {
        // With rows 2 and columns 3, positions 3 to 5 and 9 to 11 are in the last row of their
        // page.
        return position >= 0 && position < getItemCount() && (position % onePageSize) / columns == rows - 1;
    }

    @Override
    public boolean isPageLast(int position) {
        // True only for the final cell of a full page, such as 5 and 11 at 6 per page. A partly
        // filled last page has no such cell.
        return position >= 0 && position < getItemCount() && (position + 1) % onePageSize == 0;
    }
}
