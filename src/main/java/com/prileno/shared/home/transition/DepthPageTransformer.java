package com.prileno.shared.home.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 描述：首页Banner图缩放
 */

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_TRAN_X = 50.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(MIN_SCALE);
            view.setTranslationX(MIN_TRAN_X);
        } else if (position == 0) {
            // The settled, centred page is drawn full size.
            view.setScaleY(1);
            view.setTranslationX(0);
        } else if (position <= 1) {
            // Scale the page down (between MIN_SCALE and 1)
            float scalY = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // Example: position 0.5 gives 50 + (1 - 50) * 0.5 = 25.5. At |position| = 1 it gives
            // 50, the same as the off-screen branches.
            float transX = MIN_TRAN_X + (1 - MIN_TRAN_X) * (1 - Math.abs(position));
            view.setScaleY(scalY);
            view.setTranslationX(transX);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);
            view.setTranslationX(MIN_TRAN_X);
        }
    }
}
