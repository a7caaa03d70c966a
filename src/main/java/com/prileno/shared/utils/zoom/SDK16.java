/*
 * Passes a Runnable to View.postOnAnimation so it runs on the view's next animation frame.
 */
package com.prileno.shared.utils.zoom;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16{
	public static void postOnAnimation(View v, Runnable r) {
		v.postOnAnimation(r);
	}
}
