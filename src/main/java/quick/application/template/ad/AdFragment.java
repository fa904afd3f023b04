package quick.application.template.ad;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.c_2;
import com.bytedance.sdk.openadsdk.g_2;
import com.bytedance.sdk.openadsdk.y;

import quick.application.template.base.BaseFragment;

/**
 * Base of the tab pages: a feed ad whose dislike opens DislikeDialog, and an interstitial before
 * a chosen page opens.
 */
public abstract class AdFragment extends BaseFragment {

    /** Opens what the page's last tap chose; pages with nothing to open keep this. */
    protected void openSelected() {
    }

    protected void loadAd(FrameLayout container) {
        if (!AdBaseActivity.adsOn()) {
            return;
        }
        AdBaseActivity.loadExpressAd(getActivity(), new y.ExpressListener() {
            @Override
            public void onLoaded(g_2 ad) {
                AdBaseActivity.showIn(container, ad, () -> {
                    DislikeDialog dialog = new DislikeDialog(getActivity(), ad);
                    dialog.setListener(option -> container.removeAllViews());
                    dialog.show();
                });
            }

            @Override
            public void onError(c_2 error) {
            }
        });
    }

    /** Shows an interstitial first when it is its turn, then opens the selection. */
    protected void handleSelection() {
        if (!AdBaseActivity.takeInterstitialTurn()) {
            openSelected();
            return;
        }
        AdBaseActivity.loadExpressAd(getActivity(), new y.ExpressListener() {
            @Override
            public void onLoaded(g_2 ad) {
                ad.showInterstitial(getActivity(), () -> openSelected());
            }

            @Override
            public void onError(c_2 error) {
                openSelected();
            }
        });
    }
}
