/*
 * Shows toast messages through one shared Toast, so each new message replaces the text of the one
 * on screen instead of queuing another. Every show method except showShortNotCover creates that
 * Toast on first use and afterwards only calls setText and show.
 */
package com.prileno.shared.utils.zoom;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.prileno.shared.CSApplication;

public class T {
	/**
	 * Shared by all overloads; it keeps the duration, gravity and context from whichever call
	 * created it.
	 */
	static private Toast toast;
	
	public static void showTestInfo(String str){
		
	}
	
	public static void showShort(Context ctx, CharSequence msg) {
		
		try {
			// Only this overload catches exceptions, so a failing makeText or show here is
			// silently ignored.
			if (toast == null)
				toast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			else
				toast.setText(msg);
			toast.show();
		}catch (Exception e){
			
		}

	}

	public static void showShort(Context ctx, int msg) {
		if (toast == null)
			toast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		else
			toast.setText(msg);

		toast.show();
	}

	public static void showShort_cc(int msg) {
		showShort_cc(CSApplication.getInstance().getString(msg));
	}
	
	/**
	 * Centering with a 50-pixel offset and the long duration apply only if this call creates the
	 * shared toast; otherwise the earlier settings stay.
	 */
	public static void showShort_cc(String msg) {
		
		if (toast == null){
			toast = Toast.makeText(CSApplication.getInstance(), msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 50);
		}
		else
			toast.setText(msg);
		toast.show();
	}
	
	public static void showShortNotCover(String msg) {
		// A new local Toast each time, so messages queue and do not replace the shared one.
		Toast toast = Toast.makeText(CSApplication.getInstance(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 50);
		toast.show();
	}
	
	public static void showShortNotCover(int msg) {
		showShortNotCover(CSApplication.getInstance().getString(msg));
	}
	
	public static void showErr(String err) {
		showShort_cc("未知错误："+err);
	}
	
	public static void showLong(Context ctx, CharSequence msg) {
		// setText leaves the duration unchanged, so after a short toast exists this still shows
		// briefly.
		if (toast == null)
			toast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_LONG);
		else
			toast.setText(msg);
		toast.show();
	}

	public static void showLong(Context ctx, int msg) {
		if (toast == null)
			toast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_LONG);
		else
			toast.setText(msg);
		toast.show();
	}

	public static void show(Context ctx, CharSequence msg, int duration) {
		if (toast == null)
			toast = Toast.makeText(ctx.getApplicationContext(), msg, duration);
		else
			toast.setText(msg);
		toast.show();
	}

	public static void show(Context ctx, int msg, int duration) {
		if (toast == null)
			toast = Toast.makeText(ctx.getApplicationContext(), msg, duration);
		else
			toast.setText(msg);
		toast.show();
	}
	
	public static void hideToast(){
		// Cancels only the shared toast; toasts from showShortNotCover keep showing.
		if (toast != null)
			toast.cancel();
	}
}
