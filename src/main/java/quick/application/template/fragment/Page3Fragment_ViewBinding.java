/*
 * Assigns Page3Fragment's list and top bar from their ids in source. Both lookups are required and
 * throw if an id is missing or the view has another type; unbind does nothing.
 */
package quick.application.template.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Page3Fragment_ViewBinding implements Unbinder {

    public Page3Fragment_ViewBinding(Page3Fragment fragment, View source) {

        fragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        
        fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

    }

    public void unbind() {

    }
}
