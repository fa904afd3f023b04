/*
 * ButterKnife binding for AdviceActivity, reached through ButterKnife.bind(this) in its onCreate.
 * It looks up each required view in the source view and stores it in the activity's fields. It
 * routes clicks on the five labels and the submit button to AdviceActivity.onViewClick. The fields
 * are package-private and written directly, which is why this class shares the activity's package.
 */
package quick.application.template.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AdviceActivity_ViewBinding implements Unbinder {
    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        // The quoted descriptions name the field or method each view serves; the library puts them
        // in its error message when a required view is absent from the layout.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // One local view variable is reused for each clickable label: it is looked up once, cast
        // to TextView for the field, then given its listener, so the field and the listener refer
        // to the same view.
        View view = Utils.findRequiredView(source, R.id.rb_advice_check, "field 'rbAdviceCheck' and method 'onViewClick'");
        target.rbAdviceCheck = Utils.castView(view, R.id.rb_advice_check, "field 'rbAdviceCheck'", TextView.class);
        // DebouncingOnClickListener suppresses a second click posted before the first has been
        // handled, which keeps fast repeated taps from running onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_question_check, "field 'rbQuestionCheck' and method 'onViewClick'");
        target.rbQuestionCheck = Utils.castView(view, R.id.rb_question_check, "field 'rbQuestionCheck'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_question_check3, "field 'rbQuestionCheck3' and method 'onViewClick'");
        target.rbQuestionCheck3 = Utils.castView(view, R.id.rb_question_check3, "field 'rbQuestionCheck3'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_question_check4, "field 'rbQuestionCheck4' and method 'onViewClick'");
        target.rbQuestionCheck4 = Utils.castView(view, R.id.rb_question_check4, "field 'rbQuestionCheck4'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_question_check5, "field 'rbQuestionCheck5' and method 'onViewClick'");
        target.rbQuestionCheck5 = Utils.castView(view, R.id.rb_question_check5, "field 'rbQuestionCheck5'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The submit button is looked up only to receive a listener; no field holds it, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Releases nothing: the fields and listeners set in the constructor stay in place.
     */
    public void unbind() {

    }
}
