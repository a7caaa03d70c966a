/*
 * Top popup that spans the full display width, is 100 dp tall and shows the announcement layout
 * over a transparent background with the top selection animation style. The constructor stores the
 * activity and builds the content view straight away, so the popup can be shown as soon as it
 * exists. An announcement entity reference can be read back through its getter.
 */
package com.prileno.shared.home.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prileno.shared.R;
import com.prileno.shared.home.dto.AnnounceEntity;
import com.prileno.shared.utils.DensityUtil;

/**
 * 文件描述：
 *
 *    顶部公告pop
 */

public class AnnouncePopWindow extends PopupWindow {

    private Activity activity;
    private View mView;
    private AnnounceEntity mAnnounceEntity;

    public AnnouncePopWindow(Activity activity){
        this.activity = activity;
        initView();
    }

    /**
     * Inflates the layout only on the first call; later calls reuse mView and only reapply the
     * content, animation, background and size.
     */
    public void initView(){
        if (mView == null) {
            mView = View.inflate(activity, R.layout.popwindow_announce_layout, null);
        }
        setContentView(mView);
        setAnimationStyle(R.style.TopSelectAnimationShow);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is the full display width in pixels from the deprecated Display.getWidth; height
        // converts 100 dp to pixels for the current screen density.
        setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        setHeight(DensityUtil.dip2px(activity,100));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets the alpha of the whole activity window: 1.0 is opaque and 0.0 is fully transparent.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public AnnounceEntity getAnnounceEntity() {
        return mAnnounceEntity;
    }

}
