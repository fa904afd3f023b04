/*
 * Personal center tab that sets the top bar title, shows the personalized-ad state and routes four
 * clickable rows. viewClick sends the privacy and share rows to PrivacyActivity with type 0 or 1.
 * It also flips the ad flag through AdManager or opens a feedback dialog. The ad label and the
 * toggle toast both read AdManager's stored flag, so that flag is the state they share.
 */
package quick.application.template.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.activity.PrivacyActivity;
import quick.application.template.ad.AdFragment;
import quick.application.template.ad.AdManager;

public class MineFragment extends AdFragment {
    @BindView(R.id.qib_user_notice)
    TextView qib_user_notice;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        initTitle();
        updateAdNotice();
    }

    @OnClick
    public void viewClick(View v) {
        // This local shadows the fragment's activity field; both branches that reach
        // PrivacyActivity.start assign it and type.
        FragmentActivity activity;
        int type;
        switch (v.getId()) {
            case R.id.privacy_policy:
                activity = this.activity;
                type = 0;
                break;
            case R.id.action_share:
                activity = this.activity;
                type = 1;
                break;
            case R.id.qib_ad:
                togglePersonalizedAd();
                return;
            case R.id.action_feedback:
                showFeedbackDialog();
                return; // 直接 return，避免下面执行 switch 外部逻辑
            // Unlisted ids return before the launch line, which needs activity and type assigned.
            default:
                return;
        }
        PrivacyActivity.start(activity, type);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        topBar.setTitle("个人中心");
    }

    private void showFeedbackDialog() {
        // A new dialog is built on every call and no reference is kept, so each tap of the
        // feedback row creates its own.
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_feedback);

        Window window = dialog.getWindow();
        // Width is 90% of the screen: on a 1080 px wide display, (int)(1080 * 0.9) gives 972 px.
        // The dialog is centred on a transparent window background so the layout's own shape
        // shows.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        EditText etFeedback = dialog.findViewById(R.id.et_feedback);
        EditText etContact = dialog.findViewById(R.id.et_contact);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);

        tvCancel.setOnClickListener(v -> dialog.dismiss());

        tvSubmit.setOnClickListener(v -> {
            String content = etFeedback.getText().toString().trim();
            String contact = etContact.getText().toString().trim();

            // Content is trimmed first, so input of only spaces counts as empty; the dialog then
            // stays open behind a prompt toast, and only non-empty content dismisses it.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(activity, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 个性化广告
     */
    private void togglePersonalizedAd() {
        // The old value is read before flipping so the toast names the new state: isOpen true
        // writes false and shows the closed message.
        boolean isOpen = AdManager.isNoticeOpen();
        AdManager.setNoticeOpen(!isOpen);
        updateAdNotice();
        Toast.makeText(activity, isOpen ? "个性化广告已关闭" : "个性化广告已开启", Toast.LENGTH_SHORT).show();
    }

    /**
     * The label follows AdManager's stored flag, so it matches after both initView and a toggle.
     */
    private void updateAdNotice() {
        qib_user_notice.setText(AdManager.isNoticeOpen() ? "个性化广告 开启" : "个性化广告 关闭");
    }
}
