/*
 * Lists text messages whose sender number has no match in the contacts, filled from the SMS
 * provider or from LocalMessageBean events on EventBus. The first two switches each ask for SMS
 * and contacts permissions and, once they are granted, turn the other switch off and load one
 * message: the newest for the first, and the last row of a full scan for the second. The third
 * switch starts or stops MessageService. Each loaded message goes through saveMessageIfUnknown,
 * which checks contacts and duplicates before adding it to the adapter.
 */
package quick.application.template.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.PermissionHelper;

import e.d.a.i0;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.application.template.ad.AdBaseActivity;
import quick.application.template.adapter.InterceptMessageAdapter;
import quick.application.template.entity.LocalMessageBean;
import quick.application.template.receiver.MessageService;

public class MsgLisActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_msg_1)
    SwitchCompat id_msg_1;
    @BindView(R.id.id_msg_2)
    SwitchCompat id_msg_2;
    @BindView(R.id.id_msg_3)
    SwitchCompat id_msg_3;

    private InterceptMessageAdapter messageAdapter;
    private List<LocalMessageBean> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msglis;
    }

    @Override
    protected boolean isAdVisible() {
        return false;
    }

    @Override
    protected void initView() {
        // Registers this activity so that onMessage receives LocalMessageBean events posted on
        // EventBus.
        EventBus.getDefault().register(this);
        topbar.setTitle("短信拦截");
        topbar.setBackgroundResource(R.color.transparent);
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // The messages list is handed to the adapter here, and saveMessageIfUnknown later reads it
        // for duplicates and clears it directly.
        messageAdapter = new InterceptMessageAdapter(R.layout.item_msg_layout, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(messageAdapter);

        // The permission prompt runs on every click; the list is reloaded only if the switch is
        // checked when onGranted fires. Turning it off changes nothing in the list.
        id_msg_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestPermission(MsgLisActivity.this, "1.用于开启拦截短信，需要获取您的短信权限.\n2.用户过滤陌生人信息，需要获取您的通讯录权限.", new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        applyIntercept();
                    }
                }, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
            }

            private void applyIntercept() {
                if (id_msg_1.isChecked()) {
                    id_msg_2.setChecked(false);
                    readLatestSms(true);
                }
            }
        });

        // Same flow as the first switch, but it asks for RECEIVE_MMS instead of RECEIVE_SMS and
        // loads through readSmsInbox.
        id_msg_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestPermission(MsgLisActivity.this, "1.用于开启拦截短信，需要获取您的短信权限.\n2.用户过滤陌生人信息，需要获取您的通讯录权限.", new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        applyMmsIntercept();
                    }
                }, Manifest.permission.RECEIVE_MMS, Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
            }

            private void applyMmsIntercept() {
                if (id_msg_2.isChecked()) {
                    id_msg_1.setChecked(false);
                    readSmsInbox(true);
                }
            }
        });

        // Starts or stops MessageService from the switch's state after the click, and the toast
        // tells the user which happened.
        id_msg_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MsgLisActivity.this, MessageService.class);
                String s = "开始监听";
                if (!id_msg_3.isChecked()) {
                    stopService(intent);
                    s = "关闭监听";
                } else {
                    startService(intent);
                }
                Toast.makeText(MsgLisActivity.this, s, Toast.LENGTH_LONG).show();
            }
        });

        // When i0.f returns true for all three permissions, the newest message is loaded and the
        // first switch is shown as on. setChecked does not fire the click listener, so no
        // permission prompt appears.
        if (i0.f(this, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS)) {
            readLatestSms(true);//打开界面，默认选中第一个
            id_msg_1.setChecked(true);
        }
    }

    /**
     * Looks up the message's address as an exact NUMBER match in the contacts phone table. The
     * message is added only when the query returns no cursor or no rows, and only if the list does
     * not already contain it by LocalMessageBean's equals. With clearAll true, the list is emptied
     * first, so it then holds just this message.
     */
    private void saveMessageIfUnknown(boolean clearAll, LocalMessageBean messageBean) {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + "=?";
        String[] selectionArgs = {messageBean.getAddress()};

        Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);

        try {
            // only messages from numbers that are not in the contacts are listed
            if (cursor == null || cursor.getCount() == 0 || !cursor.moveToFirst()) {
                if (!messages.contains(messageBean)) {
                    if (clearAll) {
                        messages.clear();
                        // The adapter is notified after the direct clear so it drops the old rows
                        // before addData appends the new one.
                        messageAdapter.notifyDataSetChanged();
                    }
                    messageAdapter.addData(messageBean);
                }
                Log.d("ContactNotFound", "No contact with number 123456 found.");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The sort clause "date DESC LIMIT 1" makes the query return only the newest message. Columns
     * are read by name, and if no row comes back the bean keeps its defaults.
     */
    private void readLatestSms(boolean clearAll) {
        Uri uri = Uri.parse("content://sms/");

        Cursor cursor = getContentResolver().query(uri, null, null, null, "date DESC LIMIT 1");

        LocalMessageBean last = new LocalMessageBean();
        //读取最新一条短信
        if (cursor != null && cursor.moveToFirst()) {
            String address = cursor.getString(cursor.getColumnIndex("address"));// 手机号
            long date = cursor.getLong(cursor.getColumnIndex("date"));      // 日期
            String body = cursor.getString(cursor.getColumnIndex("body"));  // 短信内容

            last.setAddress(address);
            last.setBody(body);
            last.setData(date);

            Log.d("MMSReader", "From: " + address + ", Message: " + body + ", Date: " + date);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Only a bean with a non-empty address goes on to the contacts check.
        if (!last.getAddress().isEmpty()) {
            saveMessageIfUnknown(clearAll, last);
        }
    }

    /**
     * Reads every row in the provider's default order but reuses one bean, so only the last row
     * reached is kept. With rows A, B and C, only C is checked and maybe listed.
     */
    private void readSmsInbox(boolean clearAll) {
        Uri uri = Uri.parse("content://sms/");

        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        LocalMessageBean last = new LocalMessageBean();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));

                last.setAddress(address);
                last.setBody(body);
                last.setData(date);

                Log.d("MMSReader", "From: " + address + ", Message: " + body + ", Date: " + date);
            }
            cursor.close();
        }
        if (!last.getAddress().isEmpty()) {
            saveMessageIfUnknown(clearAll, last);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Hands every posted LocalMessageBean to messageAdapter.addData on the main thread, without the
     * contact or duplicate checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocalMessageBean messageBean) {
        messageAdapter.addData(messageBean);
    }
}
