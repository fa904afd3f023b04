/*
 * Base for activities: onCreate sets the status bar mode, stores this activity in hostContext and
 * activity, plays an enter animation, then calls beforeSetContent, sets the layout from
 * getLayoutId, binds views with ButterKnife and calls initView, in that order. It holds at most
 * one loading dialog and one error tip dialog, replacing each on a new show. On destroy it
 * unregisters from the default EventBus and cancels both dialogs, and request code 1025 is routed
 * to onSystemPermissionBack.
 */
package quick.application.template.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends b {
    protected Context hostContext;
    protected BaseActivity activity;

    private QMUITipDialog loadingDialog;

    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        hostContext = this;
        activity = this;

        // Runs inside onCreate so that the push-left animation applies to this activity's
        // entrance.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // Runs before the layout is set, so no views exist yet at this point.
        beforeSetContent();
        setContentView(getLayoutId());
        // Binding must follow setContentView so that the bound views exist, and precede initView
        // so that subclasses can use them there.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Subclasses return false to get the dark status bar mode.
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    protected void beforeSetContent() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void showLoading(String content) {
        // A dialog still showing is dismissed first, so that dismissLoading reaches the only one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(content);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Leaves the field set after dismissing, so onDestroy still cancels it and a later showLoading
     * replaces it.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * As with showLoading, any tip already showing is dismissed before the new one is created.
     */
    protected void showErrorTip(String message) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 triggers the hook; other results go only to super.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the back animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onDestroy() {
        // Subclasses that register with EventBus need not unregister themselves; the check skips
        // activities that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dialogs are cancelled and cleared here so that neither outlives the destroyed activity.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
