/*
 * Called by the adapter once for each new row view, to add that row's menu items.
 */
package com.prileno.shared.widget.swipelistview;

/**
 * Description: 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
