/*
 * Copies six views out of the inflated source into Page2Fragment's package-private fields. Each
 * lookup is required: a missing id, or a view of another type, makes the constructor throw with
 * the quoted field name in its message. unbind is empty, so the fragment keeps these references.
 */
package quick.application.template.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;

/**
 * Fills flFeed and the five icon fields from their ids. Clicks are wired in
 * Page2Fragment.initView, so no listeners are attached here.
 */
public class Page2Fragment_ViewBinding implements Unbinder {

    public Page2Fragment_ViewBinding(Page2Fragment fragment, View source) {

        fragment.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        
        // The five icon ids assigned here are the values that openSelected compares selectedId
        // against.
        fragment.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        
        fragment.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        
        fragment.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        
        fragment.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
        
        fragment.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);

    }

    public void unbind() {

    }
}
