/*
 * Base for fragments: Q inflates the layout from getLayoutId, binds it with ButterKnife and calls
 * initView, and b0 runs lazyInit only on its first call for the instance. On destroy it
 * unregisters from the default EventBus if registered, and request code 1025 from onActivityResult
 * goes to onSystemPermissionBack.
 */
package quick.application.template.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;

    private QMUITipDialog loadingDialog;

    private QMUITipDialog tipDialog;

    /**
     * Cleared after the first lazyInit so that later b0 calls skip it; the flag belongs to this
     * instance.
     */
    private boolean isFirst = true;

    @Override
    protected View Q() {
        activity = getActivity();
        // Inflated with a null parent, so the root view's layout attributes are not resolved
        // against a container.
        View mRootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);


        // Views are bound before initView so that subclasses can use them there.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }


    @Override
    protected void b0(View view) {
        super.b0(view);
        // lazyInit runs after super.b0, and only on the first call.
        if (isFirst) {
            lazyInit();
            isFirst = false;
        }
    }

    protected void lazyInit() {

    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }
}
