/*
 * Clone tab screen that shows a feed ad and lets the user pick one of two transfer roles, then
 * opens the matching activity. A tap on either button stores the role in selectedMode and calls
 * the inherited handleSelection. openSelected reads that stored role and checks the shared
 * TransferState. It then launches NewActivity, TransmissionActivity or OldActivity, or shows a
 * busy toast instead.
 */
package quick.application.template.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hbwq.qias.lan.R;

import quick.application.template.activity.NewActivity;
import quick.application.template.activity.OldActivity;
import quick.application.template.activity.TransmissionActivity;
import quick.application.template.ad.AdFragment;
import quick.application.template.transfer.TransferState;

public class CloneFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Stays -1 until a button is tapped and is not reset after a launch, so a later openSelected
     * call repeats the last role.
     */
    private int selectedMode = -1; // 1:new 2:old

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clone;
    }

    @Override
    protected void initView() {
        loadAd(flFeed);
    }

    @Override
    protected void openSelected() {
        if (selectedMode == -1) return;
        Intent intent = null;
        switch (selectedMode) {
            case 1:
                // Blocks only when both lists are non-empty; with three send items and no receive
                // items the test fails and NewActivity still opens.
                if (!TransferState.sendItems.isEmpty() && !TransferState.receiveItems.isEmpty()) {
                    Toast.makeText(activity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(activity, NewActivity.class);
                break;
            case 2:
                // The same both-non-empty test sends role 2 to TransmissionActivity instead of
                // OldActivity; receiveStatus is checked only when that test fails.
                if (!TransferState.sendItems.isEmpty() && !TransferState.receiveItems.isEmpty()) {
                    intent = new Intent(activity, TransmissionActivity.class);
                } else {
                    if (TransferState.receiveStatus == 1) {
                        Toast.makeText(activity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(activity, OldActivity.class);
                }
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib_new:
                selectedMode = 1;
                break;
            case R.id.qib_old:
                selectedMode = 2;
                break;
        }
        handleSelection();
    }


}
