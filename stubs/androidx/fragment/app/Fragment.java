// Stand-in for androidx's Fragment: lifecycle callbacks driven by FragmentTransaction, with the
// host FragmentActivity as context and result registry.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Unlike androidx, there are no onCreate, onStart, onResume or onDetach callbacks to override, and
 * no lifecycle state.
 */
public class Fragment {
    FragmentActivity host;
    View view;
    boolean hidden;

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Resources getResources() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host.getResources();
    }

    public void startActivity(Intent intent) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivity(intent);
    }

    public void onAttach(Context context) {
        if (context instanceof FragmentActivity) {
            host = (FragmentActivity) context;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    // Hands on to the host activity's registry, so it works once attached (e.g. from onAttach).
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        // Registering from a field initializer or constructor throws here, because host is still
        // null; androidx accepts that.
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return host.registerForActivityResult(contract, callback);
    }

    public View getView() {
        return view;
    }
}
