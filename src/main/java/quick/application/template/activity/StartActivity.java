/*
 * Hands PrivacyDialog.showIfNeeded a callback whose agree path opens LauncherActivity and whose
 * cancel path only closes this screen; if the call returns false, LauncherActivity is opened at
 * once instead. Each of these paths finishes this screen.
 */
package quick.application.template.activity;

import android.content.Intent;

import com.hbwq.qias.lan.R;

import quick.application.template.base.BaseActivity;
import quick.application.template.view.PrivacyDialog;

public class StartActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        boolean needShow = PrivacyDialog.showIfNeeded(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onAgree() {
                // hostContext is used here because this, inside the callback, refers to the
                // callback object.
                startActivity(new Intent(hostContext, LauncherActivity.class));
                finish();
            }
        });

        if (!needShow) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
