/*
 * ButterKnife binding that finds splash_container in the source view and stores it in
 * LauncherActivity.mSplashContainer; unbind leaves the field set.
 */
package quick.application.template.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    public void unbind() {

    }
}
