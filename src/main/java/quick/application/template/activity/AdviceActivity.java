/*
 * Feedback screen where the user picks one of five category labels, types a description and a
 * contact number, and submits. The labels act as a single-choice group. ButterKnife fills the view
 * fields in onCreate. Clicks on the labels and the submit button all reach onViewClick through the
 * binding class. Submitting only checks that something was typed, then shows a toast and closes
 * the screen.
 */
package quick.application.template.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdBaseActivity;

public class AdviceActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    /**
     * The five TextViews below use their selected state, not a checked state, so onViewClick keeps
     * the group exclusive by hand.
     */
    @BindView(R.id.rb_advice_check)
    TextView rbAdviceCheck;
    @BindView(R.id.rb_question_check)
    TextView rbQuestionCheck;
    @BindView(R.id.rb_question_check3)
    TextView rbQuestionCheck3;
    @BindView(R.id.rb_question_check4)
    TextView rbQuestionCheck4;
    @BindView(R.id.rb_question_check5)
    TextView rbQuestionCheck5;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈").setTextColor(Color.WHITE);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceStace) {
        super.onCreate(savedInstanceStace);
        // Fills the @BindView fields and attaches the click listeners; the fields are null until
        // this call returns, so nothing in this class may touch them earlier.
        ButterKnife.bind(this);
    }

    @OnClick
    public void onViewClick(View v) {
        // Each label case marks the clicked label selected and clears the other four, so at most
        // one is selected; e.g. tapping rb_question_check3 after rb_advice_check leaves only
        // rb_question_check3 selected.
        switch (v.getId()) {
            case R.id.rb_advice_check:
                rbAdviceCheck.setSelected(true);
                rbQuestionCheck.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
                break;
            case R.id.rb_question_check:
                rbQuestionCheck.setSelected(true);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
                break;
            case R.id.rb_question_check3:
                rbQuestionCheck3.setSelected(true);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
                break;
            case R.id.rb_question_check4:
                rbQuestionCheck4.setSelected(true);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck5.setSelected(false);
                break;
            case R.id.rb_question_check5:
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck5.setSelected(true);
                break;
            case R.id.btnSubmit:
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                // Trimming makes whitespace count as empty, and the warning appears only when both
                // fields are blank: des "  " with phone "" is rejected, while des "" with phone
                // "123" is accepted.
                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "反馈已提交", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
