/*
 * Sets PrivacyActivity's webView and topBar from the given view by id and type; ButterKnife's
 * findRequiredViewAsType throws if either view is absent, and unbind is empty, so the fields stay
 * set.
 */
package quick.application.template.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    public void unbind() {

    }
}
