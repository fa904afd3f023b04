/*
 * Fills the splash container field of SplashActivity by id from the given root view, failing if
 * that view is missing or not a FrameLayout; unbind leaves the field set.
 */
package quick.application.template.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    public void unbind() {

    }
}
