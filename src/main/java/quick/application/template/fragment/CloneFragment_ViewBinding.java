package quick.application.template.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;

/**
 * Wires CloneFragment to its inflated layout: flFeed is looked up by id, and both role buttons
 * forward debounced clicks to target.onClick, which tells them apart by view id. Each required
 * lookup throws if its id is absent from the layout. unbind is empty, so the listeners and the
 * field stay set.
 */
public class CloneFragment_ViewBinding implements Unbinder {

    public CloneFragment_ViewBinding(final CloneFragment target, View source) {

        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        
        Utils.findRequiredView(source, R.id.qib_new, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClick(v);

            }

        });

        Utils.findRequiredView(source, R.id.qib_old, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onClick(v);

            }

        });

    }

    public void unbind() {

    }
}
