// Stand-in for QMUI's activity base: back presses go through the overridable doOnBackPressed().
package com.qmuiteam.qmui.arch;

import androidx.fragment.app.FragmentActivity;

public class b extends FragmentActivity {
    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    // By default the normal back handling, which finishes the activity.
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
