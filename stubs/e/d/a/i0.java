// Stand-in for XXPermissions: f() asks the platform whether permissions are granted, n() opens the
// system screen where one can be granted (request code 1025).
package e.d.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

public final class i0 {
    private i0() {
    }

    public static boolean f(Context context, String... permissions) {
        for (String permission : permissions) {
            // Only MANAGE_EXTERNAL_STORAGE is treated apart here; XXPermissions also gives other
            // special permissions, such as overlay access, their own checks.
            boolean granted = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? Environment.isExternalStorageManager()
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    public static void n(Activity activity, String permission) {
        String action = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 1025);
    }
}
