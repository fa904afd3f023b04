/*
 * Checks the consent step at StartActivity. Declining finishes it with nothing started. Agreeing
 * starts LauncherActivity and finishes, and the agreement is stored, so a second start shows no
 * dialog and goes straight to the launcher. The second start relies on that stored agreement
 * lasting within one test.
 */
package quick.application.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quick.application.template.activity.LauncherActivity;
import quick.application.template.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Builds the activity and runs it through resume, so any due consent dialog is already showing
     * on return.
     */
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Fails unless the most recent alert dialog exists and is showing.
     */
    private AlertDialog consentDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void decliningFinishesWithoutStartingAnything() {
        StartActivity activity = start();
        consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeingOpensLauncherAndIsRemembered() {
        StartActivity first = start();
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Clears the recorded dialogs so the null check below sees only what the second start
        // creates.
        ShadowAlertDialog.reset();
        StartActivity second = start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
