// Stand-in for QMUI's empty view: a centred column with a title, detail text and one button;
// show(...) fills and reveals it (its callers never ask for the loading spinner), hide() hides it.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUIEmptyView extends LinearLayout {
    private TextView title;
    private TextView detail;
    private Button button;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(getContext());
        detail = new TextView(getContext());
        button = new Button(getContext());
        // Its screens (the camera ones) are black.
        title.setTextColor(Color.WHITE);
        detail.setTextColor(Color.WHITE);
        for (View v : new View[] {title, detail, button}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    // Empty texts hide their line; the button shows when it has text.
    public void show(boolean isLoading, String titleText, String detailText, String buttonText,
            View.OnClickListener listener) {
        setLine(title, titleText);
        setLine(detail, detailText);
        setLine(button, buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private static void setLine(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
