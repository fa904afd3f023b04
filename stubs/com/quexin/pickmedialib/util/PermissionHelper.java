// Stand-in for the media-pick library's permission helper: runs the callback at once when all
// permissions are held, otherwise toasts the reason and requests them through the activity's
// result registry, calling back only when all come back granted. On a refusal it opens the system
// permission screen for the first refused permission (request code 1025).
package com.quexin.pickmedialib.util;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import e.d.a.i0;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface Callback {
        void onGranted();
    }

    public static void requestPermission(FragmentActivity activity, String reason, Callback callback, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callback.onGranted();
            return;
        }
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
        activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (!result.isEmpty() && !result.containsValue(false)) {
                callback.onGranted();
            } else {
                Toast.makeText(activity, "权限被拒绝", Toast.LENGTH_SHORT).show();
                for (String permission : permissions) {
                    if (!Boolean.TRUE.equals(result.get(permission))) {
                        i0.n(activity, permission);
                        return;
                    }
                }
            }
        }).launch(permissions);
    }
}
