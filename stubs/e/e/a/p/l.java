// Stand-in for QMUI's status bar helper: light (dark icons) or dark (light icons) status bar
// through the decor view's system UI flags.
package e.e.a.p;

import android.app.Activity;
import android.view.View;

public class l {
    private l() {
    }

    public static void m(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void l(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
