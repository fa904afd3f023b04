/*
 * Tab page whose only behaviour is registering a media-pick result contract when it attaches.
 */
package quick.application.template.fragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hbwq.qias.lan.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;

import quick.application.template.ad.AdFragment;

/**
 * Tab page with a top bar and a list; initView and openSelected do nothing.
 */
public class Page4Fragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page4;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void openSelected() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration sits in onAttach because androidx accepts registerForActivityResult only
        // before the fragment is created, and later calls throw IllegalStateException. The
        // callback reads result.getData() and keeps nothing.
        registerForActivityResult(
                new PickMediaContract(), result -> result.getData());
    }

}
