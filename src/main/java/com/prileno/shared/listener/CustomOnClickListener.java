/*
 * Click callback that passes the clicked view together with a position.
 */
package com.prileno.shared.listener;

import android.view.View;

public interface CustomOnClickListener {

    void onClick(View v,int pos);
}
