// Stand-in for Google Mobile Ads' AdView: a view that exists and stays empty; load(...) plays
// loadAd(...) and fetches nothing (no network).
package adviews;

import adclient.ViewCore;
import android.content.Context;
import android.widget.FrameLayout;

public final class BannerView extends FrameLayout {
    public final ViewCore core = new ViewCore();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerSize adSize) {
    }

    /**
     * Does nothing here, whereas AdView.loadAd requests an ad and shows it.
     */
    public void load(LoadRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
