// Stand-in for the ad SDK's express ad (feed, banner, interstitial): a blank placeholder with a close control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.List;

public class g_2 {
    private final Context context;
    private final b slot;
    private View view;
    private Runnable dislikeListener;

    g_2(Context context, b slot) {
        this.context = context;
        this.slot = slot;
    }

    public List<j> getFilterWords() {
        return List.of(
                new j("不感兴趣", null),
                new j("内容重复", null),
                new j("屏蔽", List.of(new j("屏蔽此广告主", null), new j("屏蔽此类广告", null))));
    }

    /** The placeholder; its close control runs the dislike listener. */
    public View getExpressAdView() {
        if (view == null) {
            view = make(context, v -> {
                if (dislikeListener != null) {
                    dislikeListener.run();
                }
            });
        }
        return view;
    }

    public void setDislikeListener(Runnable listener) {
        dislikeListener = listener;
    }

    /** Shows the placeholder in a Dialog; the close control dismisses it and runs onClosed. */
    public void showInterstitial(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(make(activity, v -> {
            dialog.dismiss();
            if (onClosed != null) {
                onClosed.run();
            }
        }));
        dialog.show();
    }

    // The placeholder at least as tall as the slot's dp height.
    private View make(Context ctx, View.OnClickListener onClose) {
        View v = AdViews.placeholder(ctx, onClose);
        v.setMinimumHeight((int) (slot.dpHeight * ctx.getResources().getDisplayMetrics().density));
        return v;
    }
}
