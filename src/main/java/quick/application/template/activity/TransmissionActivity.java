/*
 * Lists the files of a send and redraws the whole list on the main thread each time a
 * TransmissionStatusModel is posted on the default EventBus. TransferState posts one for every
 * SENDING, PROGRESS, SUCCESS and FAIL step of each file.
 */
package quick.application.template.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.application.template.ad.AdBaseActivity;
import quick.application.template.adapter.TransmissionAdapter;
import quick.application.template.entity.TransmissionStatusModel;

/**
 * Shows each file of the send with its status, redrawn whenever the sending worker records one.
 */
public class TransmissionActivity extends AdBaseActivity {
    private final TransmissionAdapter adapter = new TransmissionAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transmission;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("传输");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        // Registered here in initView, after the adapter is set; from then on every posted status
        // reaches onStatus.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(TransmissionStatusModel status) {
        adapter.notifyDataSetChanged();
    }
}
