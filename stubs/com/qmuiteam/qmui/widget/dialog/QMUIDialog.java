// Stand-in for QMUI's message dialog: a Dialog with a message and a row of action buttons, built
// by QMUIDialog.MessageDialogBuilder; each button calls its listener with the dialog and the
// button's index.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {
    public QMUIDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence message;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public MessageDialogBuilder setCanceledOnTouchOutside(boolean value) {
            canceledOnTouchOutside = value;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        // Builds the dialog, shows it and returns it.
        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(context);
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
                // There is no null check here, so a null listener throws when its button is
                // clicked, whereas QMUI's dialog action skips a null listener.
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
