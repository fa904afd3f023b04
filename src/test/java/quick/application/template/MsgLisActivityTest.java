/*
 * Robolectric tests of the SMS interception screen. One ContentProvider class is registered under
 * both the sms and the contacts authority and serves two tables of an in-memory SQLite database;
 * setUp rebuilds that database and seeds one contact. Tests insert messages, open the activity,
 * toggle its three switches and compare the list text with row(). Incoming messages arrive as
 * SMS_RECEIVED broadcasts that carry a raw PDU.
 */
package quick.application.template;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbwq.qias.lan.R;

import java.util.HexFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quick.application.template.activity.MsgLisActivity;
import quick.application.template.receiver.MessageService;

@RunWith(RobolectricTestRunner.class)
public class MsgLisActivityTest {
    /**
     * The database is static so the provider instance that Robolectric creates reads the same one
     * the test writes to.
     */
    static SQLiteDatabase db;
    MsgLisActivity activity;

    /** The platform's SMS and contacts providers: a table each. */
    public static class Provider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Routes by authority: "sms" reads the sms table and every other authority reads
            // phones. The URI path is ignored, and group-by and having are passed as null.
            return db.query(u.getAuthority().equals("sms") ? "sms" : "phones", p, s, a, null, null, o);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // A null path creates an in-memory database, new for every test. The columns are untyped,
        // so any value fits.
        db = SQLiteDatabase.create(null);
        db.execSQL("create table sms(address, body, date)");
        db.execSQL("create table phones(contact_id, display_name, data1)");
        db.execSQL("insert into phones values(1, 'Li', '5550002')");
        Robolectric.setupContentProvider(Provider.class, "sms");
        Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
        // Grants everything the screen asks for, so the switches work without a prompt;
        // switchWaitsForItsPermissions denies one of them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECEIVE_SMS, RECEIVE_MMS, READ_SMS, READ_CONTACTS);
    }

    static void sms(String address, String body, long date) {
        db.execSQL("insert into sms values(?, ?, ?)", new Object[]{address, body, date});
    }

    void open() {
        activity = Robolectric.buildActivity(MsgLisActivity.class).setup().get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String row(String from, String body, long date) {
        // %tF and %<tT format the same date as a date and then a time, in the JVM's default zone.
        // The trailing space matches the separator that rows() appends.
        return "拦截来源:" + from + " 拦截信息:" + body + String.format(" 日期:%tF %<tT ", date);
    }

    /** The list's rows, inside its scrolling container. */
    ViewGroup list() {
        // The recyclerView id names a scrolling container, and its first child holds the rows.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    /**
     * Joins each row's from, content and time, each followed by a space, so n rows compare equal
     * to n row() strings concatenated.
     */
    String rows() {
        ViewGroup list = list();
        String s = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.item_from, R.id.item_content, R.id.item_time}) {
                s += ((TextView) list.getChildAt(i).findViewById(id)).getText() + " ";
            }
        }
        return s;
    }

    /**
     * On open, only the 3000 message from 5550003 is listed; 5550002 belongs to the seeded
     * contact. Switch 2 lists the 1000 message from 5550001 instead. A new 4000 message from the
     * contact leaves switch 1's list unchanged.
     */
    @Test
    public void unknownSendersNewestOnOpenLastRowOnSwitch2() {
        sms("5550002", "friend", 2000);
        sms("5550003", "hi", 3000);
        sms("5550001", "last", 1000);
        open();
        assertEquals(row("5550003", "hi", 3000), rows());
        click(R.id.id_msg_2);
        assertEquals(row("5550001", "last", 1000), rows());
        sms("5550002", "friend", 4000); // a contact's
        click(R.id.id_msg_1);
        assertEquals(row("5550001", "last", 1000), rows());
    }

    /**
     * With RECEIVE_SMS denied, the list starts empty, and switch 1 asks for three permissions. The
     * result is delivered with an all-zero array, meaning PERMISSION_GRANTED for each, and that
     * fills the list.
     */
    @Test
    public void switchWaitsForItsPermissions() {
        var app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(RECEIVE_SMS);
        sms("5550001", "hi", 1000);
        open();
        assertEquals("", rows());
        click(R.id.id_msg_1);
        var asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{RECEIVE_SMS, READ_SMS, READ_CONTACTS}, asked.requestedPermissions);
        app.grantPermissions(RECEIVE_SMS);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        assertEquals(row("5550001", "hi", 1000), rows());
    }

    /**
     * Switch 3 starts MessageService, and the test builds that service from the started intent so
     * its receiver is live. Each of six broadcasts appends a row. Two more clicks on switch 1
     * re-read the provider and show the same rows. Switch 3 then stops the service, and after
     * destroy a broadcast adds nothing.
     */
    @Test
    public void switch3HearsIncomingSmsUntilTurnedOff() {
        sms("5550001", "hi", 1000);
        open();
        click(R.id.id_msg_3);
        assertEquals("开始监听", ShadowToast.getTextOfLatestToast());
        var service = Robolectric.buildService(MessageService.class,
                shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 6; i++) {
            receive();
        }
        // The expected sender, text and time are the values carried inside the received PDU, and
        // they match the row stored in the provider later.
        String both = row("5550001", "hi", 1000) + row("5550009", "N", 1704164645000L).repeat(6);
        assertEquals(both, rows());
        // The newest row lies below the list's bottom until the list is dragged up far enough.
        View newest = list().getChildAt(6);
        assertFalse(fullyShown(newest));
        // Drags up to ten times and stops once the row is fully shown, so the test does not depend
        // on how far one drag scrolls.
        for (int i = 0; i < 10 && !fullyShown(newest); i++) {
            drag(activity.findViewById(R.id.recyclerView));
        }
        assertTrue(fullyShown(newest));
        // Now the provider's newest: turned on again, switch 1 finds it listed.
        sms("5550009", "N", 1704164645000L);
        click(R.id.id_msg_1);
        click(R.id.id_msg_1);
        assertEquals(both, rows());
        click(R.id.id_msg_3);
        assertEquals("关闭监听", ShadowToast.getTextOfLatestToast());
        assertEquals(MessageService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        receive(); // no longer heard
        assertEquals(both, rows());
    }

    static boolean fullyShown(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing of the view is visible; a clipped view
        // reports a visible height smaller than its own.
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** Drags a finger from the view's bottom to its top. */
    static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Three y points: just above the bottom, the middle and the top. The loop sends DOWN at
        // the first, MOVE at the second and third, then UP at the top again, four events in all,
        // 20 ms apart; Math.min clamps the last index.
        int[] steps = {view.getHeight() - 1, view.getHeight() / 2, 0};
        for (int i = 0; i <= steps.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 20L * i, action, x, steps[Math.min(i, steps.length - 1)], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Broadcasts SMS_RECEIVED, a GSM SMS-DELIVER PDU: from 5550009, UCS-2 "N", 2024-01-02 03:04:05 UTC. */
    void receive() {
        // The PDU is built from hex fields joined together, so changing any field changes the
        // sender, text or time the rows show. The format extra tells the platform to parse it as
        // 3gpp.
        byte[] pdu = HexFormat.of().parseHex("0004" + "0781550500F9" + "0008" + "42102030405000" + "02004E");
        activity.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
