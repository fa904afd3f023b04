// Stand-in for QMUI's tip dialog: a Dialog with an icon (spinner or fail) above a line of text,
// built by e_2.a.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 extends Dialog {
    public e_2(Context context) {
        super(context);
    }

    public static class a {
        private final Context context;
        private int iconType;
        private CharSequence text;

        public a(Context context) {
            this.context = context;
        }

        // 1 loading, 3 fail; anything else shows no icon.
        public a f(int type) {
            iconType = type;
            return this;
        }

        public a g(CharSequence tipText) {
            text = tipText;
            return this;
        }

        public e_2 a() {
            e_2 dialog = new e_2(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            View icon = null;
            if (iconType == 1) {
                icon = new ProgressBar(context);
            } else if (iconType == 3) {
                ImageView image = new ImageView(context);
                image.setImageResource(android.R.drawable.ic_delete);
                icon = image;
            }
            if (icon != null) {
                root.addView(icon);
            }
            TextView tv = new TextView(context);
            tv.setText(text);
            root.addView(tv);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
