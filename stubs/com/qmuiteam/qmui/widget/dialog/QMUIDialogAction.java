// Stand-in for QMUI's dialog action: only its click listener, which gets the dialog and the
// action's index.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
