/*
 * A Dialog whose content is a layout resource, created only through its fluent Builder because the
 * constructor is private. The Builder collects the layout, cancelability, texts per view id,
 * gravity, size and window animation. show() applies them in order: it sets the layout, fills the
 * texts, pads, positions and sizes the window, then shows it. Click listeners are attached
 * afterward on the returned dialog and do not dismiss it on their own.
 */
package com.prileno.shared.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prileno.shared.R;

/**
 * Description: 以布局创建的对话框,由Builder配置后显示;setOnClickListener不会自动关闭对话框
 */
public class BaseDialog extends Dialog {
    private BaseDialog(Context context, int layoutId) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(layoutId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    /**
     * Casts the found view to TextView, so viewId must name a TextView in the layout.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /**
     * The lookup searches only the dialog's content; an id that is not in the layout gives null.
     */
    public View getView(int viewId) {
        return findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private boolean cancelable = true;
        /**
         * 0 means no custom window animation, and show() then skips setWindowAnimations.
         */
        private int animationStyle;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Keyed by view id, so a second setText for the same id replaces the first.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder addDefaultAnimation() {
            animationStyle = R.style.WidgetDialogAnim;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 显示在底部,animation为true时自底部滑入
         */
        public Builder formBottom(boolean animation) {
            // The gravity changes even when animation is false. In that case any animation chosen
            // earlier by addDefaultAnimation is kept, while true replaces it with the bottom
            // slide.
            gravity = Gravity.BOTTOM;
            if (animation)
                animationStyle = R.style.WidgetBottomAnim;
            return this;
        }

        public Builder fullWidth() {
            // Only the width changes; the height keeps whatever it was.
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public BaseDialog show() {
            // layoutId must have been set through setContentView, because its default of 0 is
            // passed straight to the dialog.
            BaseDialog dialog = new BaseDialog(context, layoutId);
            dialog.setCancelable(cancelable);
            for (int i = 0; i < texts.size(); i++) {
                dialog.setText(texts.keyAt(i), texts.valueAt(i));
            }
            Window window = dialog.getWindow();
            // Clearing the decor view's padding keeps it from shrinking the width and height set
            // below.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(gravity);
            if (animationStyle != 0)
                window.setWindowAnimations(animationStyle);
            // The window attributes are read, changed and written back. For example fullWidth()
            // with the default height gives MATCH_PARENT by WRAP_CONTENT.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
            dialog.show();
            return dialog;
        }
    }
}
