// Stand-in for QMUI's top bar (QMUITopBarLayout): a RelativeLayout with a centred title, a back
// button on the left and an image button on the right.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class QMUITopBarLayout extends RelativeLayout {
    private TextView title;
    private QMUIAlphaImageButton back;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sets the title text and returns its TextView (made on first use).
    public TextView setTitle(String text) {
        if (title == null) {
            title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextColor(Color.BLACK);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(title, lp);
        }
        title.setText(text);
        return title;
    }

    // Adds the back button on the left the first time; later calls return the same button.
    public QMUIAlphaImageButton addLeftBackImageButton() {
        if (back == null) {
            back = addButton(android.R.drawable.ic_media_previous, ALIGN_PARENT_LEFT);
            back.setContentDescription("back");
        }
        return back;
    }

    // Adds an image button with the given drawable and view id on the right.
    public QMUIAlphaImageButton addRightImageButton(int drawableRes, int viewId) {
        QMUIAlphaImageButton button = addButton(drawableRes, ALIGN_PARENT_RIGHT);
        button.setId(viewId);
        return button;
    }

    // An image button with no background, centred vertically against the given side.
    private QMUIAlphaImageButton addButton(int drawableRes, int side) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setImageResource(drawableRes);
        button.setBackground(null);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(side);
        lp.addRule(CENTER_VERTICAL);
        addView(button, lp);
        return button;
    }
}
