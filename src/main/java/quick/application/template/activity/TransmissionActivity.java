package quick.application.template.activity;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdBaseActivity;

public class TransmissionActivity extends AdBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transmission;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.s("传输");
        topBar.h().setOnClickListener(v -> finish());
    }
}
