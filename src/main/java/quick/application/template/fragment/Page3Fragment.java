/*
 * Tab page with a top bar and a list; initView only sets the title to an empty string, no ad is
 * loaded here, and openSelected is an empty override.
 */
package quick.application.template.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdFragment;

public class Page3Fragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page3;
    }

    @Override
    protected void initView() {
        topBar.setTitle("");
    }

    @Override
    protected void openSelected() {

    }

}
