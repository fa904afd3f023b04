/*
 * Binds each LocalMessageBean to a row that shows its address, body and formatted time, each after
 * a fixed text label.
 */
package quick.application.template.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbwq.qias.lan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import quick.application.template.entity.LocalMessageBean;

public class InterceptMessageAdapter extends BaseQuickAdapter<LocalMessageBean, BaseViewHolder> {
    public InterceptMessageAdapter(int layoutResId, List items) {
        super(layoutResId, items);
    }

    /**
     * Treats time as epoch milliseconds in the device's default time zone, e.g. 0 viewed in UTC
     * gives 1970-01-01 00:00:00; a new formatter is made on every call.
     */
    public static String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(date);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMessageBean item) {
        helper.setText(R.id.item_from,"拦截来源:" + item.getAddress());
        helper.setText(R.id.item_content, "拦截信息:" + item.getBody());
        // The value from getData is the millisecond time that formatTime expects.
        helper.setText(R.id.item_time,"日期:" + formatTime(item.getData()));
    }
}
