/*
 * Builds a confirm dialog from view_alert_dialog. builder must run first, because it inflates the
 * layout and creates the dialog that every setter and show depend on. Setters return this so calls
 * can be chained, and each configured button runs its own listener and then dismisses. An optional
 * OnShowingListener hears true on show and false on every dismissal.
 */
package com.prileno.shared.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prileno.shared.R;

/**
 * Description: 标题、可选的内容和两个按钮的确认框;按钮在其监听之后关闭对话框
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;
    private View img_line;
    private OnShowingListener onShowingListener;

    /**
     * Reports visibility changes: true right after show, and false from the dismiss listener,
     * which fires however the dialog is closed.
     */
    public interface OnShowingListener {
        void isShowing(boolean isShowing);
    }

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with no parent, so the root's layout params from the file are not applied; the
        // width is set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.WidgetDialogStyle);
        dialog.setContentView(view);
        // 宽度为屏幕宽度的80%
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Registered here so the false report also covers dismissals from outside the buttons,
        // such as the back key.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onShowingListener != null)
                    onShowingListener.isShowing(false);
            }
        });
        return this;
    }

    public void setOnShowingListener(OnShowingListener onShowingListener) {
        this.onShowingListener = onShowingListener;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        // A message without length hides the text view, so no blank gap is left under the title.
        txt_msg.setVisibility(StringUtils.hasLength(msg) ? View.VISIBLE : View.GONE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // A button becomes visible only through these setters, so one that is never configured
        // keeps whatever visibility the layout gave it.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
                // Runs after the listener, so the listener still sees the dialog showing; with a
                // null listener the button simply closes the dialog.
                dismissDialog();
            }
        });
        // The divider is shown only once both buttons are visible and is never hidden again here,
        // so configuring a single button leaves it as the layout set it.
        if (btn_neg.getVisibility() == View.VISIBLE && btn_pos.getVisibility() == View.VISIBLE)
            img_line.setVisibility(View.VISIBLE);
    }

    public void show() {
        dialog.show();
        // Called after dialog.show returns; the matching false comes from the dismiss listener set
        // in builder.
        if (onShowingListener != null)
            onShowingListener.isShowing(true);
    }

    public void dismissDialog() {
        // Guarded so that calling it on a dialog that was never built, or is already closed, does
        // nothing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
