package quick.application.template.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ProviderActivity_ViewBinding implements Unbinder {
    public ProviderActivity_ViewBinding(ProviderActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.result = c_2.c(source, R.id.result, "field 'result'", TextView.class);
        target.search = c_2.c(source, R.id.search, "field 'search'", EditText.class);
        target.qibSearch = c_2.c(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    }
}
