/*
 * Holds the single Application instance and a static list of open activities, so other code can
 * reach the app context and finish chosen screens as a group. onCreate stores the instance,
 * registers NavigationPopWindowUtil's lifecycle watcher and seeds the file gateway URL from the
 * API base URL. getInstance returns null until onCreate has run. Activities join the list through
 * addActivity and leave it through removeActivity. The two clear methods finish entries by their
 * exact runtime class.
 */
package com.prileno.shared;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.prileno.shared.utils.NavigationPopWindowUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 应用入口,保存应用实例与已打开的Activity
 */
public class CSApplication extends Application {
    /**
     * Set in onCreate; ApiManager reads resources through it, so any caller running before
     * onCreate sees null.
     */
    private static CSApplication instance;
    /**
     * Only activities that call addActivity appear here. Finishing one does not remove it; its
     * onDestroy must call removeActivity.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 记录前台页面,导航弹窗显示在其上
        registerActivityLifecycleCallbacks(NavigationPopWindowUtil.ACTIVITY_WATCHER);
        // 配置请求成功前,静态网关指向服务器本身
        Constant.Gateway.FileUrl = getString(R.string.api_base_url) + "static";
    }

    public static CSApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭列出的Activity
     */
    public static void clearSpecifyActivities(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        // Iterates over a copy so that removeActivity calls made while activities finish cannot
        // disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is by exact class, so a subclass of a listed class is not finished.
            if (list.contains(activity.getClass()))
                activity.finish();
        }
    }

    /**
     * 关闭除列出的以外所有Activity
     */
    public static void clearAllActivitys(Class[] keep) {
        List<Class> list = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(activities)) {
            // The inverse rule applies: with keep = {MainActivity}, every other registered
            // activity is finished.
            if (!list.contains(activity.getClass()))
                activity.finish();
        }
    }

    public String getAppVersion() {
        return getPackageInfo().versionName;
    }

    public int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * Looks up this app's own package, so NameNotFoundException is rethrown unchecked instead of
     * being declared on the getters.
     */
    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
