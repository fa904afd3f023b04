// Stand-in for QMUI's tip dialog: a Dialog with an icon (spinner or fail) above a line of text,
// built by QMUITipDialog.Builder.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {
    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context context;
        private int iconType;
        private CharSequence text;

        public Builder(Context context) {
            this.context = context;
        }

        // ICON_TYPE_LOADING or ICON_TYPE_FAIL; anything else shows no icon.
        public Builder setIconType(int type) {
            iconType = type;
            return this;
        }

        public Builder setTipWord(CharSequence tipText) {
            text = tipText;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            View icon = null;
            // Only these two types give an icon here, while QMUI's builder also draws icons for
            // its success and info types.
            if (iconType == ICON_TYPE_LOADING) {
                icon = new ProgressBar(context);
            } else if (iconType == ICON_TYPE_FAIL) {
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
