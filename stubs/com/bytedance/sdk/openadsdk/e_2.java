// Stand-in for the ad SDK's splash ad: a blank placeholder that closes when tapped.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class e_2 {
    private a listener;
    private boolean shown;

    e_2() {
    }

    /** Adds the placeholder to the container; a tap removes it and reports close type 1. */
    public void showSplashView(ViewGroup container) {
        View view = AdViews.placeholder(container.getContext(), null);
        view.setOnClickListener(v -> {
            container.removeView(view);
            if (listener != null) {
                listener.c(this, 1);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        shown = true;
    }

    public void setSplashAdListener(a listener) {
        this.listener = listener;
        if (shown && listener != null) {
            listener.a(this);
        }
    }

    public int getInteractionType() {
        return 2;
    }

    public interface a {
        void a(e_2 ad);

        void b(e_2 ad);

        void c(e_2 ad, int closeType);
    }
}
