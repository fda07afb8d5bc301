package ads;

import adsinit.InitListener;

/**
 * Callback passed to the ads SDK initialization of {@link BannerAdManager}.
 */
public final class LoggingInitCallback implements InitListener {

    /**
     * Only reads the tag; completion triggers no work.
     */
    @Override
    public final void onInitialized() {
        String logTag =
            BannerAdManager.TAG;
    }
}
