/*
 * Robolectric tests of MainActivity: tab switching, the tool icons, the clone buttons and their
 * transfer guards, the mine page, the interstitial shown before a tool opens, and dismissing the
 * feed ad. The ad and transfer state is static and outlives each activity, so setUp resets it
 * before every test, and start(ads) builds the activity with ads on only when asked. The helpers
 * click a view, drain the main looper and return the next started intent, so a null result means
 * nothing was opened.
 */
package quick.application.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.z;
import com.hbwq.qias.lan.R;
import com.quexin.pickmedialib.MediaModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quick.application.template.activity.MagnifierActivity;
import quick.application.template.activity.MsgLisActivity;
import quick.application.template.activity.NewActivity;
import quick.application.template.activity.OldActivity;
import quick.application.template.activity.PrivacyActivity;
import quick.application.template.activity.ShouDianTongActivity;
import quick.application.template.activity.TransmissionActivity;
import quick.application.template.activity.comp.CompassActivity;
import quick.application.template.activity.notepad.NotepadActivity;
import quick.application.template.ad.AdBaseActivity;
import quick.application.template.ad.AdManager;
import quick.application.template.ad.AdSettings;
import quick.application.template.ad.DislikeDialog;
import quick.application.template.transfer.TransferState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // These fields are static and persist between tests in one JVM. An adStartTime of 0 is
        // what makes an interstitial due again, as interstitialBeforeOpeningThenSpacing relies on.
        AdSettings.adDisabled = true;
        AdBaseActivity.adEnabled = true;
        AdBaseActivity.splashDelay = 60_000;
        AdBaseActivity.adStartTime = 0;
        z.failInit = false;
        TransferState.sendItems.clear();
        TransferState.receiveItems.clear();
        TransferState.receiveStatus = 0;
    }

    private void start(boolean ads) {
        if (ads) {
            AdSettings.adDisabled = false;
            AdManager.init(null);
            // With ads on, the ad manager is initialised and splashStartTime is set one full
            // splashDelay in the past, so the splash wait already counts as elapsed when the
            // activity starts.
            AdBaseActivity.splashStartTime = System.currentTimeMillis() - AdBaseActivity.splashDelay;
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a tab and returns the one page, among the container's first six children, that is
     * shown. The assertNull fails the test if two pages are visible at once.
     */
    private View page(int tab) {
        main.findViewById(tab).performClick();
        ViewGroup pages = main.findViewById(R.id.main_container);
        View shown = null;
        for (int i = 0; i < 6; i++) {
            if (pages.getChildAt(i).isShown()) {
                assertNull(shown);
                shown = pages.getChildAt(i);
            }
        }
        return shown;
    }

    private View tab(int tab, int id) {
        return page(tab).findViewById(id);
    }

    /**
     * Returns null when the click started no activity, for example when a guard or an interstitial
     * held it back.
     */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * For each of the six tabs, tab i must show page i. With ads disabled, the feed container on
     * the clone tab stays empty.
     */
    @Test
    public void tabsShowTheirPagesAndNoFeedAdWhenOff() {
        start(false);
        ViewGroup tabs = main.findViewById(R.id.main_tabs), pages = main.findViewById(R.id.main_container);
        for (int i = 0; i < 6; i++) {
            assertEquals(i, pages.indexOfChild(page(tabs.getChildAt(i).getId())));
        }
        assertEquals(0, ((ViewGroup) tab(R.id.tab_clone, R.id.fl_feed)).getChildCount());
    }

    @Test
    public void eachToolIconOpensItsActivity() {
        start(false);
        // The parent of imageView2 holds the five tool icons, in the same order as the tools array
        // below.
        ViewGroup icons = (ViewGroup) tab(R.id.tab_page2, R.id.imageView2).getParent();
        Class<?>[] tools = {MsgLisActivity.class, NotepadActivity.class, MagnifierActivity.class,
                CompassActivity.class, ShouDianTongActivity.class};
        for (int i = 0; i < 5; i++) {
            assertOpens(tools[i], click(icons.getChildAt(i)));
        }
    }

    /**
     * Both role buttons open their screens. While receiveStatus is 1, the old-phone button opens
     * nothing and shows a toast. Once both item lists are non-empty, it opens the transmission
     * screen even though receiveStatus is still 1.
     */
    @Test
    public void cloneRolesAndTransferGuards() {
        start(false);
        View old = tab(R.id.tab_clone, R.id.qib_old);
        assertOpens(NewActivity.class, click(tab(R.id.tab_clone, R.id.qib_new)));
        assertOpens(OldActivity.class, click(old));
        TransferState.receiveStatus = 1;
        assertNull(click(old));
        assertEquals("正在接收中，请稍后...", ShadowToast.getTextOfLatestToast());
        TransferState.sendItems.add(new MediaModel("/a"));
        TransferState.receiveItems.add(new MediaModel("/b"));
        assertOpens(TransmissionActivity.class, click(old));
    }

    /**
     * The ad toggle flips the notice label from on to off. The privacy link opens with type 0 and
     * share opens PrivacyActivity with type 1. The feedback dialog stays open on empty input and
     * closes once text is entered.
     */
    @Test
    public void mineActions() {
        start(false);
        View mine = page(R.id.tab_mine);
        TextView notice = mine.findViewById(R.id.qib_user_notice);
        assertEquals("个性化广告 开启", notice.getText().toString());
        assertEquals(0, click(mine.findViewById(R.id.privacy_policy)).getIntExtra("type", -1));
        Intent share = click(mine.findViewById(R.id.action_share));
        assertOpens(PrivacyActivity.class, share);
        assertEquals(1, share.getIntExtra("type", -1));
        click(mine.findViewById(R.id.qib_ad));
        assertEquals("个性化广告 关闭", notice.getText().toString());
        click(mine.findViewById(R.id.action_feedback));
        Dialog dialog = getLatestDialog();
        click(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_feedback)).setText("ok");
        click(dialog.findViewById(R.id.tv_submit));
        assertFalse(dialog.isShowing());
    }

    /**
     * With ads on, the first tool click shows an interstitial and opens nothing, and clicking the
     * dialog's child 1 opens the tool. An immediate second click opens the tool directly, and the
     * latest dialog is still the same one, so no new ad was shown.
     */
    @Test
    public void interstitialBeforeOpeningThenSpacing() {
        start(true);
        assertNull(click(tab(R.id.tab_page2, R.id.imageView3)));
        Dialog ad = getLatestDialog();
        // The ad's root layout is the first child of the content frame, and its child 1 is the
        // view the test taps to close the ad.
        ViewGroup box = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertOpens(NotepadActivity.class, click(box.getChildAt(1)));
        assertOpens(NotepadActivity.class, click(tab(R.id.tab_page2, R.id.imageView3)));
        assertEquals(ad, getLatestDialog());
        // Its turn again: closed with the back key, it still opens the tool, once.
        AdBaseActivity.adStartTime = 0;
        assertNull(click(tab(R.id.tab_page2, R.id.imageView3)));
        // Sends a full down-and-up pair, because Android dialogs act on the back key when it is
        // released after a tracked press.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            getLatestDialog().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(NotepadActivity.class, shadowOf(main).getNextStartedActivity());
        // A second null read proves the tool was opened once, not twice.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Waits for one feed ad view, then taps its child 1 to open the dislike dialog, whose list has
     * four options. Laying out the list must not notify data observers. Picking the option at
     * position 2 closes the dialog and removes the ad from the feed.
     */
    @Test
    public void feedAdDislikeRemovesIt() {
        start(true);
        ViewGroup feed = (ViewGroup) tab(R.id.tab_clone, R.id.fl_feed);
        TestSupport.until(() -> feed.getChildCount() == 1);
        click(((ViewGroup) feed.getChildAt(0)).getChildAt(1));
        DislikeDialog dialog = (DislikeDialog) getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        assertEquals(4, list.getAdapter().getCount());
        int[] changes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Measures with unspecified specs and lays the list out in a 400 by 400 box so the
        // ListView actually creates its rows.
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        assertEquals(4, list.getChildCount());
        assertEquals(0, changes[0]); // rendering the rows changes no data, so asks for no new layout
        list.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(0, feed.getChildCount());
    }
}
