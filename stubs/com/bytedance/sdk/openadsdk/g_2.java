// Stand-in for the ad SDK's express ad (feed, banner, interstitial): a blank placeholder with a close control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class g_2 {
    private final Context context;
    private View view;
    private Runnable dislikeListener;

    g_2(Context context) {
        this.context = context;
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
            view = AdViews.placeholder(context, v -> {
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

    /**
     * Shows a 300x250 dp placeholder in a Dialog; however it is closed (its close control, the back
     * key), onClosed runs once.
     */
    public void showInterstitial(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        dialog.setContentView(AdViews.placeholder(activity, v -> dialog.dismiss()),
                new ViewGroup.LayoutParams((int) (300 * density), (int) (250 * density)));
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
