package ads;

import android.view.ViewTreeObserver;

/**
 * Layout listener for banner ads. This class handles layout changes to
 * trigger banner ad loading when the view is ready to display ads.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BannerAdManager manager;
    public BannerLayoutListener(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onGlobalLayout() {
        BannerAdManager manager = this.manager;

        // Only the first layout pass tries to load. The flag stays set even when consent blocks
        // the load, so initialize() can load later.
        if (!manager.loading.getAndSet(true)) {
            if (manager.consentManager.consentInfo.canRequestAds()) {
                manager.loadBanner();
            }
        }
    }
}
