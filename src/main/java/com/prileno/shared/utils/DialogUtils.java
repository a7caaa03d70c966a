/*
 * A Dialog subclass whose static factory puts a layout into a dialog themed with the shared widget
 * dialog style.
 */
package com.prileno.shared.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.prileno.shared.R;

/**
 * Description: 以布局创建居中、透明背景的对话框,返回时尚未显示;返回键取消
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static DialogUtils getDialog(Context context, int layoutId) {
        DialogUtils dialog = new DialogUtils(context, R.style.WidgetDialogStyle);
        dialog.setContentView(layoutId);
        dialog.setCancelable(true);
        // The gravity is set on the window before show(), so the dialog is centered from its first
        // frame.
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }
}
