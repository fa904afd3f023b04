// Stand-in for Umeng's analytics agent: records events locally ("id" or "id:label"), sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /** Recorded events, oldest first. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String id) {
        events.add(id);
    }

    public static void onEvent(Context context, String id, String label) {
        events.add(id + ":" + label);
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
