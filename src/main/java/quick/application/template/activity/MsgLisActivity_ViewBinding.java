/*
 * Connects MsgLisActivity's five view fields to their views in the given source view by resource
 * id. Utils.findRequiredViewAsType fails with the quoted field description if an id is absent or
 * its view has the wrong type. unbind is empty, so the fields keep their views after it is called.
 */
package quick.application.template.activity;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MsgLisActivity_ViewBinding implements Unbinder {


    public MsgLisActivity_ViewBinding(MsgLisActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.id_msg_1 = Utils.findRequiredViewAsType(source, R.id.id_msg_1, "field 'id_msg_1'", SwitchCompat.class);
        target.id_msg_2 = Utils.findRequiredViewAsType(source, R.id.id_msg_2, "field 'id_msg_2'", SwitchCompat.class);
        target.id_msg_3 = Utils.findRequiredViewAsType(source, R.id.id_msg_3, "field 'id_msg_3'", SwitchCompat.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Does nothing, so the views stay referenced by the activity's fields.
     */
    public void unbind() {

    }
}
