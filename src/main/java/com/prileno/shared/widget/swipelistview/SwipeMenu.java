/*
 * Holds, in insertion order, the menu items shown for one list row; the live list is returned, not
 * a copy.
 */
package com.prileno.shared.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 一行的侧滑菜单项
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
