/*
 * Connects MineFragment to its inflated layout. It fills topBar and qib_user_notice, then puts a
 * debounced listener on each of the four clickable rows, all forwarding to viewClick, which tells
 * them apart by view id. Every lookup is required, so the layout must contain all six ids or the
 * constructor throws. unbind does nothing, leaving fields and listeners in place.
 */
package quick.application.template.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineFragment_ViewBinding implements Unbinder {

    public MineFragment_ViewBinding(final MineFragment target, View source) {

        // initTitle and updateAdNotice dereference these fields without null checks, so they
        // depend on these assignments.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

        target.qib_user_notice = Utils.findRequiredViewAsType(source, R.id.qib_user_notice, "field 'qib_user_notice'", TextView.class);

        Utils.findRequiredView(source, R.id.privacy_policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.viewClick(v);

            }

        });

        Utils.findRequiredView(source, R.id.action_share, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.viewClick(v);

            }

        });

        Utils.findRequiredView(source, R.id.qib_ad, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.viewClick(v);

            }

        });

        Utils.findRequiredView(source, R.id.action_feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.viewClick(v);

            }

        });

    }

    public void unbind() {

    }
}
