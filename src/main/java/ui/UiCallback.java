/*
 * Handles the end of a consent request. A non-null error is logged as its code and message under
 * the initializer's TAG. Then, if consent allows ad requests, the initializer's atomic flag guards
 * the next call so that it runs at most once.
 */
package ui;

import android.util.Log;

import ads.AdInitializer;
import ads.ConsentInfoRequester;
import ads.InitLogger;

import com.google.android.gms.ads.MobileAds;

import consent.ConsentError;

/** Consent result of an {@link AdInitializer}: logs an error, then starts the SDK once ads may be requested. */
public final class UiCallback implements ConsentInfoRequester.ConsentCallback {

    public final Object target;
    public final int kind;

    public UiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onConsentError(ConsentError formError) {
        AdInitializer initializer = (AdInitializer) this.target;
        if (formError != null) {
            Log.e(AdInitializer.TAG, String.format("%s: %s", formError.code, formError.message));
        }
        // getAndSet(true) returns the old value, so only the first callback that finds ads allowed
        // gets through. The && stops early when ads are not allowed, so the flag stays false and a
        // later callback can still pass.
        if (initializer.consentManager.consentInfo.canRequestAds() && !initializer.initialized.getAndSet(true)) {
            MobileAds.a(initializer.activity, new InitLogger());
        }
    }
}
