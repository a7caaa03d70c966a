// Stands in for Umeng analytics' MobclickAgent: records the events in a static list instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobclickAgent {
    /** Event ids in call order, and "onResume:<Class>" / "onPause:<Class>" for page calls. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onResume(Context context) {
        EVENTS.add("onResume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        EVENTS.add("onPause:" + context.getClass().getSimpleName());
    }
}
