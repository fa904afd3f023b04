/*
 * Tab page that sets its top bar title to an empty string and loads a feed ad into flFeed in
 * initView. openSelected is an empty override, so a selection on this tab starts no activity.
 */
package quick.application.template.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdFragment;

public class Page1Fragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1;
    }

    @Override
    protected void initView() {
        topBar.setTitle("");
        loadAd(flFeed);
    }

    @Override
    protected void openSelected() {

    }

}
