/*
 * Shows a bottom popup that lists the installed map apps and opens the chosen one with walking
 * directions to a destination. A lifecycle callback keeps the last resumed Activity in a static
 * field, and to_go uses it as the host window, so nothing happens when no Activity is resumed or
 * it is finishing. The popup sits in a second static field, so a new call, a chosen app or cancel
 * each dismiss the open popup through destory.
 */
package com.prileno.shared.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prileno.shared.R;

/**
 * Description: 导航到网点:在前台页面底部弹出已安装的地图应用,选中后以其步行路线打开(GCJ-02坐标)
 */
public class NavigationPopWindowUtil {
    /**
     * Index i of MAP_NAMES, MAP_PACKAGES and the uris array in to_go must refer to the same app,
     * because the loop relies on that pairing.
     */
    private static final String[] MAP_NAMES = {"高德地图", "百度地图", "腾讯地图"};
    private static final String[] MAP_PACKAGES = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};

    /**
     * The last resumed Activity; it is cleared only when that same Activity is destroyed.
     */
    private static Activity foreground;
    private static PopupWindow popupWindow;

    /**
     * 记录前台Activity,由CSApplication注册
     */
    public static final Application.ActivityLifecycleCallbacks ACTIVITY_WATCHER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Tracking resume rather than create makes the field follow the Activity the user
            // currently sees.
            foreground = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The identity check stops an older Activity's destruction from clearing a newer one.
            if (foreground == activity)
                foreground = null;
        }
    };

    public static void to_go(double fromLat, double fromLng, double toLat, double toLng, String destName) {
        // Copied to a final local because the click listeners below start activities through it
        // after the field may have changed.
        final Activity activity = foreground;
        if (activity == null || activity.isFinishing())
            return;
        // Names are URL-encoded once because each one goes into all three URIs; a null destination
        // name falls back to a fixed label.
        String dest = Uri.encode(destName == null ? "终点" : destName);
        String start = Uri.encode("我的位置");
        String app = Uri.encode("共享汽车");
        String[] uris = {
                "amapuri://route/plan/?sourceApplication=" + app + "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + start
                        + "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + dest + "&dev=0&t=2",
                "baidumap://map/direction?origin=latlng:" + fromLat + "," + fromLng + "|name:" + start
                        + "&destination=latlng:" + toLat + "," + toLng + "|name:" + dest
                        + "&coord_type=gcj02&mode=walking&src=" + activity.getPackageName(),
                "qqmap://map/routeplan?type=walk&from=" + start + "&fromcoord=" + fromLat + "," + fromLng
                        + "&to=" + dest + "&tocoord=" + toLat + "," + toLng + "&referer=" + app};

        // Dismisses any popup still open from an earlier call before a new one is built.
        destory();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < MAP_PACKAGES.length; i++) {
            if (!isInstalled(activity, MAP_PACKAGES[i]))
                continue;
            // setPackage pins the intent to that app, so the system does not show a chooser.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uris[i])).setPackage(MAP_PACKAGES[i]);
            addItem(layout, MAP_NAMES[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destory();
                    activity.startActivity(intent);
                }
            });
        }
        // This is checked before the cancel row is added, so zero means no map app was found, and
        // a toast takes the place of the popup.
        if (layout.getChildCount() == 0) {
            ToastUtils.showToast("未安装地图应用,请先安装高德、百度或腾讯地图");
            return;
        }
        addItem(layout, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destory();
            }
        });
        // Focusable true, together with the background set next, lets outside touches and Back
        // dismiss the popup.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.WidgetBottomAnim);
        // Anchored to the decor view with bottom gravity, so the full-width list sits at the
        // bottom of the screen.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static void destory() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        // Cleared even when the popup is not showing, so the next call starts fresh.
        popupWindow = null;
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not present, and
            // that serves as the installed check.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void addItem(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView item = new TextView(layout.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#FF333333"));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(listener);
        // Each row is 50dp tall, converted to pixels for this screen.
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(layout.getContext(), 50)));
    }
}
