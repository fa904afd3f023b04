/*
 * Builds every tab page once, adds each to one container hidden, and then switches pages by hiding
 * the current one and showing the chosen one, so a page keeps its state while other tabs show.
 * TABS and pages are parallel arrays: index i of one belongs to index i of the other. current
 * holds that shared index for the page on screen, or -1 before the first select.
 */
package quick.application.template;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hbwq.qias.lan.R;

import quick.application.template.base.BaseActivity;
import quick.application.template.fragment.CloneFragment;
import quick.application.template.fragment.MineFragment;
import quick.application.template.fragment.Page1Fragment;
import quick.application.template.fragment.Page2Fragment;
import quick.application.template.fragment.Page3Fragment;
import quick.application.template.fragment.Page4Fragment;

/**
 * The main screen: a row of tabs, each showing one of the six pages in one container.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TABS = {R.id.tab_clone, R.id.tab_page1, R.id.tab_page2, R.id.tab_page3,
            R.id.tab_page4, R.id.tab_mine};
    private final Fragment[] pages = {new CloneFragment(), new Page1Fragment(), new Page2Fragment(),
            new Page3Fragment(), new Page4Fragment(), new MineFragment()};
    /**
     * -1 means no page has been shown yet, so the first select has nothing to hide or unselect.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.add(R.id.main_container, page);
            transaction.hide(page);
        }
        transaction.commit();
        for (int i = 0; i < TABS.length; i++) {
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call from initView, when current is still -1.
        if (current >= 0) {
            transaction.hide(pages[current]);
            findViewById(TABS[current]).setSelected(false);
        }
        transaction.show(pages[index]);
        transaction.commit();
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }
}
