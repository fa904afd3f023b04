/*
 * Registers a receiver for incoming SMS broadcasts in onCreate and removes it in onDestroy, so
 * messages are heard only while the service exists. Each broadcast becomes one LocalMessageBean
 * posted on the default EventBus. Binding gives nothing, because onBind returns null.
 */
package quick.application.template.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import org.greenrobot.eventbus.EventBus;

import quick.application.template.entity.LocalMessageBean;

/**
 * While started, hears incoming SMS and posts each as a LocalMessageBean.
 */
public class MessageService extends Service {
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            // A broadcast without readable parts posts nothing.
            if (parts == null || parts.length == 0) {
                return;
            }
            // The parts of one long message are joined into one.
            StringBuilder body = new StringBuilder();
            for (SmsMessage part : parts) {
                body.append(part.getMessageBody());
            }
            LocalMessageBean message = new LocalMessageBean();
            // The address and the time are taken from the first part alone.
            message.setAddress(parts[0].getOriginatingAddress());
            message.setBody(body.toString());
            message.setData(parts[0].getTimestampMillis());
            EventBus.getDefault().post(message);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no broadcast arrives while the service is
        // being torn down.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
