// Stand-in for the ad SDK's dislike dialog base: a Dialog whose content comes from the subclass's layout.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class e0 extends Dialog {
    public e0(Context context) {
        super(context);
    }

    /** Layout resource of the content. */
    public abstract int a();

    /** Layout params for the content, or null. */
    public abstract ViewGroup.LayoutParams b();

    /** Ids of the clickable views. */
    public abstract int[] c();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(getContext()).inflate(a(), null);
        ViewGroup.LayoutParams params = b();
        if (params != null) {
            setContentView(content, params);
        } else {
            setContentView(content);
        }
    }
}
