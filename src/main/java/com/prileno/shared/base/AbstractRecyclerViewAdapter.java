/*
 * Base adapter that owns the item list its subclasses render. setData copies the caller's list and
 * refreshes all rows, and getItemCount follows the list. onBindViewHolder is empty here, so
 * subclasses do their own binding.
 */
package com.prileno.shared.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView试配器基类
 */
public abstract class AbstractRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData changes the contents in place, so a reference to this list kept by a subclass stays
     * current.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;

    public AbstractRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * 复制传入的列表,null清空
     */
    public void setData(List<T> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        // Rebinds every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0..size-1.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public interface OnItemViewClickListener {
        void onViewClick(View view, int position);
    }
}
