// Stand-in for the ad SDK's error: a code and a message.
package com.bytedance.sdk.openadsdk;

public class c_2 {
    private final int code;
    private final String msg;

    public c_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
