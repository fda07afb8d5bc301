package ads;

import adclient.ManagerBinder;
import adclient.ViewCore;

import adviews.BannerSize;
import adviews.BannerView;
import adviews.LoadRequest;

import android.app.Activity;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzcdv;
import com.google.android.gms.internal.ads.zzcec;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages Google AdMob banner advertisements within an Activity. This class
 * handles the initialization of the Mobile Ads SDK and loading of banner ads into
 * a specified container.
 */
public final class BannerAdManager {

    /**
     * Class.toString() adds a "class " prefix, so the tag is "class ads.BannerAdManager".
     */
    public static final String TAG = BannerAdManager.class.toString();
    public final Activity activity;
    public final BannerView adView;
    public final FrameLayout container;
    /**
     * Guards a single SDK initialization. Together with loading, whichever of layout and consent
     * comes second still starts a load.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public ConsentInfoRequester consentManager;

    public BannerAdManager(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        this.adView = new BannerView(activity);
    }

    /**
     * Initializes the Google Mobile Ads SDK. This method is thread-safe and will
     * only initialize the SDK once.
     */
    public final void initialize() {

        if (initialized.getAndSet(true)) {
            return;
        }

        MobileAds.a(activity, new LoggingInitCallback()

        );

        // The layout has already happened, so the load deferred for consent starts now.
        if (loading.get()) {
            loadBanner();
        }
    }

    /**
     * Loads a banner ad into the container view. Sets up the ad size based on the
     * container width, or the screen width when the container has none, and
     * configures the ad unit.
     */
    public final void loadBanner() {
        // Set up the ad view
        BannerView adView =
            this.adView;

        adView.setAdUnitId(
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Calculate adaptive banner size
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // This holds the density (pixels per dp), not a width.
        float widthPixels = outMetrics.density;
        float adWidth = (float) container.getWidth();

        // The width is 0 before layout, so the screen width is used instead.
        if (adWidth == 0f) {
            adWidth = (float) outMetrics.widthPixels;
        }

        // Example: 1080 px at density 2.75 gives 392 dp, because the cast truncates 392.7.
        int widthDp = (int) (adWidth / widthPixels);

        BannerSize adSize = BannerSize.DEFAULT;
        boolean isLoading = false;
        BannerSize dynamicSize = zzcdv.zzc(activity, widthDp, 50, 0);

        dynamicSize.adaptive = true;
        adView.setAdSize(dynamicSize);

        // The same adView is reused, so it is removed before adding; a view that already has a
        // parent cannot be added again.
        container.removeAllViews();
        container.addView(adView);

        LoadRequest.Builder builder =
            new LoadRequest.Builder();

        LoadRequest adRequest = new LoadRequest(builder);

        adView.load(adRequest);

        StringBuilder status =
            new StringBuilder("####Google Mobile loadBanner: ads is loading ");
        ViewCore core = adView.core;
        // isLoading stays false when there is no binder or the remote call fails.
        try {
            ManagerBinder binder = core.binder;
            if (binder != null) {
                isLoading = binder.isLoading();
            }
        } catch (RemoteException e) {
            zzcec.zzl("#007 Could not call remote method.", e);
        }

        String loadStatus = status.append(isLoading).toString();

        Log.e(TAG, loadStatus);
    }
}
