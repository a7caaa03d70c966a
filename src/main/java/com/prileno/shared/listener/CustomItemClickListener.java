/*
 * Callback for item clicks, receiving the clicked view and its position.
 */
package com.prileno.shared.listener;

import android.view.View;

public interface CustomItemClickListener {
    //注册此接口以实现条目的点击事件
    void onItemClick(View view,int pos);
}
