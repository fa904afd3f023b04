// Stand-in for Umeng's SDK setup: init(...) only records that it ran.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String secret) {
        initialized = true;
    }
}
