// Helper for the ad SDK stand-in: builds the blank ad placeholder (solid colour, "AD" word, optional "×").
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdViews {
    static FrameLayout placeholder(Context context, View.OnClickListener onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.DKGRAY);
        word.setTextSize(12);
        box.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextSize(18);
            close.setPadding(24, 8, 24, 8);
            close.setOnClickListener(onClose);
            box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return box;
    }
}
