/*
 * Runs the app from StartActivity with the config and lookup servers on their default ports and
 * prints the visible text of each screen. Each pass prints the current activity, presses the
 * positive button of any showing alert dialog, then waits for the next activity to start. The loop
 * ends when none starts within the wait.
 */
package quick.application.template;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbwq.qias.lan.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quick.application.template.activity.StartActivity;

/**
 * Not a test: the README's start command. Runs the app from its launcher with the replacement
 * servers up, agrees to the consent dialog, closes a splash ad, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Unlike the tests, this uses fixed ports, and the servers are not stopped here.
        server.ConfigServer.start(server.ConfigServer.DEFAULT_PORT);
        server.IcpServer.start(server.IcpServer.DEFAULT_PORT);
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        while (activity != null) {
            print(activity);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + shadowOf(dialog).getMessage() + " -> agree");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            activity = next(activity);
        }
    }

    private static Activity next(Activity activity) throws Exception {
        // Up to 100 rounds, each advancing the looper by 100 ms and sleeping 100 ms of real time
        // so background threads can finish, before giving up with null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return TestSupport.open(intent);
            }
            ViewGroup splash = activity.findViewById(R.id.splash_container);
            // A child in the splash container is taken to be the ad and is clicked to close it;
            // this repeats every round while a child is present.
            if (splash != null && splash.getChildCount() > 0) {
                print(activity);
                System.out.println("  splash ad shown -> tap to close");
                splash.getChildAt(0).performClick();
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + texts);
    }

    /**
     * Walks the views depth first and skips invisible ones together with their subtrees. Non-empty
     * TextView text is appended, which includes buttons because they are TextViews.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
