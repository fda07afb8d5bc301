package ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import ui.UiCallback;

/**
 * Handles initialization of Google AdMob SDK with consent management. This class manages
 * the consent flow and initializes the AdMob SDK based on user consent status.
 */
public final class AdInitializer {

    /**
     * Class.toString() adds a "class " prefix to the tag.
     */
    public static final String TAG = AdInitializer.class.toString();
    public final Activity activity;
    public ConsentInfoRequester consentManager;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /** Initializes the ad system with the specified activity. */
    public AdInitializer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the ad initialization process. Handles consent gathering and SDK
     * initialization based on consent status.
     */
    public final void initialize() {
        // Creates the shared requester once; later starts reuse it.
        if (ConsentInfoRequester.instance == null) {
            ConsentInfoRequester.instance =
                new ConsentInfoRequester(this.activity);
        }

        this.consentManager = ConsentInfoRequester.instance;

        // The result arrives later through the callback, not before the next check.
        this.consentManager.requestConsentInfo(
            this.activity,
            new UiCallback(this, 3));

        // Initialize if user can request ads
        if (consentManager.consentInfo.canRequestAds() && !initialized.getAndSet(true)) {
            MobileAds.a(activity, new InitLogger()

            );
        }
    }
}
