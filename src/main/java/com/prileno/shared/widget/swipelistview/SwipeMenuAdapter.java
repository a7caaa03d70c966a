/*
 * Adapts a caller's ListAdapter for SwipeMenuListView by wrapping each row view in a
 * SwipeMenuLayout; every other ListAdapter method simply delegates to the wrapped adapter. A new
 * row view gets a fresh SwipeMenu filled by the creator. A recycled row keeps its menu and only
 * has its content view rebuilt, so each menu is built once per row view rather than once per
 * position.
 */
package com.prileno.shared.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Description: 把使用者的Adapter的每一行包进带侧滑菜单的SwipeMenuLayout
 */
class SwipeMenuAdapter implements WrapperListAdapter {
    private final Context context;
    private final ListAdapter adapter;
    private final SwipeMenuCreator menuCreator;
    private final SwipeMenuLayout.OnMenuItemClick onMenuItemClick;

    SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuCreator menuCreator,
                     SwipeMenuLayout.OnMenuItemClick onMenuItemClick) {
        this.context = context;
        this.adapter = adapter;
        this.menuCreator = menuCreator;
        this.onMenuItemClick = onMenuItemClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled row is closed first, so a menu left open at another position does not
        // reappear here. The inner adapter receives the old content view as its own convertView.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.closeImmediately();
            layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
        } else {
            SwipeMenu menu = new SwipeMenu();
            // With no creator the menu stays empty, and SwipeMenuListView never starts a swipe on
            // a row whose menu width is 0.
            if (menuCreator != null)
                menuCreator.create(menu);
            layout = new SwipeMenuLayout(context, adapter.getView(position, null, parent), menu, onMenuItemClick);
        }
        // Set on every bind, so menu clicks and swipe callbacks report the row's current position
        // rather than the one it was created for.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    /**
     * View types come straight from the inner adapter, so a recycled layout holds a content view
     * of the type the inner adapter expects.
     */
    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
