/*
 * Fills the three bound view fields of ShouDianTongActivity from the given root view by id, and
 * each lookup fails if the view is missing or of the wrong type; unbind is empty, so the fields
 * stay set afterwards.
 */
package quick.application.template.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShouDianTongActivity_ViewBinding implements Unbinder {
    public ShouDianTongActivity_ViewBinding(ShouDianTongActivity activity, View view) {
        activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        activity.kaiguan = Utils.findRequiredViewAsType(view, R.id.kaiguan, "field 'kaiguan'", ImageView.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    public void unbind() {

    }
}
