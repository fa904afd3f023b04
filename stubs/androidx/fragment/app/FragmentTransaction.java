// Stand-in for androidx's FragmentTransaction: add/show/hide, run synchronously on commit().
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, commit may be called again on the same transaction without error, and then runs
 * only the operations queued since the last commit.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> {
            FragmentActivity activity = manager.activity;
            ViewGroup container = activity.findViewById(containerViewId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerViewId));
            }
            // A fragment added twice is listed twice here, where androidx throws.
            manager.fragments.add(fragment);
            fragment.host = activity;
            fragment.onAttach(activity);
            View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
            fragment.view = view;
            if (view != null) {
                container.addView(view);
                if (fragment.hidden) {
                    view.setVisibility(View.GONE);
                }
                fragment.onViewCreated(view, null);
            }
        });
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> setHidden(fragment, false));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> setHidden(fragment, true));
        return this;
    }

    // Runs every operation at once; there is no back stack, hence -1.
    public int commit() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return -1;
    }

    private static void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden == hidden) {
            return;
        }
        fragment.hidden = hidden;
        if (fragment.view != null) {
            fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        fragment.onHiddenChanged(hidden);
    }
}
