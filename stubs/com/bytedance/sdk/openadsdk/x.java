// Stand-in for the ad SDK's ad manager: makes loaders bound to a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class x {
    public y createAdNative(Context context) {
        return new y(context);
    }
}
