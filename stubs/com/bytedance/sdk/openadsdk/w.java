// Stand-in for the ad SDK's ad-load type enum.
package com.bytedance.sdk.openadsdk;

public enum w {
    LOAD
}
