/*
 * Base for ListView and GridView adapters that keeps rows in an in-memory list and answers count,
 * item and id from it. Each mutator changes the list and then calls notifyDataSetChanged so the
 * view redraws.
 */
package com.prileno.shared.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView.GridView试配器基类
 */
public abstract class AbstractBaseAdapter<T> extends BaseAdapter {
	protected List<T> items = new ArrayList<>();
	protected Context context;

	public AbstractBaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Clearing does not notify, so the single notify comes from addData after the new rows are in.
	 */
	public void setData(List<T> items) {
		this.items.clear();
		addData(items);
	}

	public void addData(List<T> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void addData(T entity) {
		this.items.add(entity);
		notifyDataSetChanged();
	}

	public void insert(int index, T item) {
		this.items.add(index, item);
		notifyDataSetChanged();
	}

	public void insert(int index, List<T> list) {
		this.items.addAll(index, list);
		notifyDataSetChanged();
	}

	/**
	 * Unlike setData, this adopts the caller's list itself, so later changes through either
	 * reference show up here.
	 */
	public void refreshAdapter(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the row position, so ids shift when rows are inserted ahead.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

}
