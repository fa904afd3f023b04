// Stand-in for androidx's FragmentActivity: a plain Activity with a small fragment manager and
// activity-result registry (results and permission answers come back through request codes).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike androidx, this is a plain Activity rather than a ComponentActivity, and registrations get
 * consecutive codes and are never removed.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final Map<Integer, Registration<?, ?>> registrations = new HashMap<>();
    // Request codes handed to launchers; kept clear of the small codes the app uses itself.
    private int nextRequestCode = 0x7f00;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        int requestCode = nextRequestCode++;
        registrations.put(requestCode, new Registration<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                Intent intent = contract.createIntent(FragmentActivity.this, input);
                // Permission requests always reach requestPermissions here, even when every
                // permission is already granted; androidx answers those at once without a request.
                if (RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    requestPermissions(intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS), requestCode);
                } else {
                    startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Registration<?, ?> registration = registrations.get(requestCode);
        if (registration != null) {
            registration.deliver(resultCode, data);
            return;
        }
        // Any unmatched result goes to every added fragment, whoever started it; androidx hands a
        // fragment only the results of requests it made itself.
        for (Fragment fragment : fragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Registration<?, ?> registration = registrations.get(requestCode);
        if (registration == null) {
            return;
        }
        // The grant state is read back from the platform rather than trusted from the array.
        int[] grants = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grants[i] = checkSelfPermission(permissions[i]);
        }
        Intent data = new Intent()
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grants);
        registration.deliver(Activity.RESULT_OK, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Fragment fragment : fragmentManager.fragments) {
            fragment.onDestroy();
        }
    }

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
