// Stand-in for QMUI's message dialog: a Dialog with a message and a row of action buttons, built
// by b.a; each button calls its listener with the dialog and the button's index.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class b extends Dialog {
    public b(Context context) {
        super(context);
    }

    public interface ActionListener {
        void onClick(b dialog, int index);
    }

    public static class a {
        private final Context context;
        private CharSequence message;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<ActionListener> actionListeners = new ArrayList<>();

        public a(Context context) {
            this.context = context;
        }

        public a C(CharSequence text) {
            message = text;
            return this;
        }

        public a u(boolean value) {
            cancelable = value;
            return this;
        }

        public a t(boolean value) {
            canceledOnTouchOutside = value;
            return this;
        }

        public a c(CharSequence text, ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        // Builds the dialog, shows it and returns it.
        public b w() {
            b dialog = new b(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(context);
            tv.setText(message);
            root.addView(tv);
            LinearLayout actions = new LinearLayout(context);
            for (int i = 0; i < actionTexts.size(); i++) {
                int index = i;
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setOnClickListener(v -> actionListeners.get(index).onClick(dialog, index));
                actions.addView(button);
            }
            root.addView(actions);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
