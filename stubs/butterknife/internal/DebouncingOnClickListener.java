// Stand-in for ButterKnife's DebouncingOnClickListener: after a click, further clicks on this
// listener are dropped until a re-enable posted to the main looper has run. The flag is kept per
// listener (not process-wide) so a re-enable lost when a test's looper is reset cannot block the
// listeners of later tests.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private boolean enabled = true;
    private final Runnable enableAgain = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            new Handler(Looper.getMainLooper()).post(enableAgain);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
