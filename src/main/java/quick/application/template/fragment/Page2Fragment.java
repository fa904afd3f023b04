/*
 * Tools tab that loads a feed ad and turns five icons into launchers for separate activities. Each
 * icon's listener stores that icon's view id in selectedId and calls the inherited
 * handleSelection. openSelected matches selectedId against the icon ids, starts the matching
 * activity and clears the selection. selectedId is the only state shared between the listeners and
 * openSelected.
 */
package quick.application.template.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.hbwq.qias.lan.R;

import quick.application.template.activity.MagnifierActivity;
import quick.application.template.activity.MsgLisActivity;
import quick.application.template.activity.ShouDianTongActivity;
import quick.application.template.activity.comp.CompassActivity;
import quick.application.template.activity.notepad.NotepadActivity;
import quick.application.template.ad.AdFragment;

public class Page2Fragment extends AdFragment{
    /**
     * 0 means no pending choice; it starts at 0, and openSelected writes 0 back after every call,
     * whether or not a branch matched.
     */
    private int selectedId;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2;
    }

    @Override
    protected void initView() {
        // The listeners below dereference the bound ImageView fields directly, so those fields
        // must already be filled when initView runs.
        loadAd(flFeed);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = imageView2.getId();
                handleSelection();
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = imageView3.getId();
                handleSelection();
            }
        });
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = imageView4.getId();
                handleSelection();
            }
        });
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = imageView5.getId();
                handleSelection();
            }
        });
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = imageView6.getId();
                handleSelection();
            }
        });
    }

    @Override
    protected void openSelected() {
        Intent intent;

        // Example: tapping imageView4 stores R.id.imageView4, the third test matches and
        // MagnifierActivity starts. With selectedId at 0 no branch matches, because these views
        // carry non-zero resource ids, and nothing starts.
        if (selectedId == imageView2.getId()) {
            intent = new Intent(getActivity(), MsgLisActivity.class);
            startActivity(intent);
        } else if (selectedId == imageView3.getId() ) {
            intent = new Intent(getActivity(), NotepadActivity.class);
            startActivity(intent);
        } else if (selectedId == imageView4.getId() ) {
            intent =new Intent(getActivity(), MagnifierActivity.class);
            startActivity(intent);
        } else if (selectedId == imageView5.getId() ) {
            intent = new Intent(getActivity(), CompassActivity.class);
            startActivity(intent);
        }else if (selectedId == imageView6.getId() ) {
            intent = new Intent(getActivity(), ShouDianTongActivity.class);
            startActivity(intent);
        }
        // Clearing here means another openSelected call without a new tap starts nothing.
        selectedId = 0;
    }
}
