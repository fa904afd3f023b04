/*
 * Assigns Page1Fragment's top bar, list and ad container from their ids in the inflated source
 * view, attaching no click listeners. Each lookup is required and throws if its id is missing or
 * the view has another type; unbind is empty.
 */
package quick.application.template.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Page1Fragment_ViewBinding implements Unbinder {

    public Page1Fragment_ViewBinding(Page1Fragment fragment, View source) {

        fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        
        fragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        
        fragment.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);

    }

    public void unbind() {

    }
}
