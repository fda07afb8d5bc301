// Stand-in for the UMP consent SDK's ConsentInformation: there is no consent form and no network,
// so an update succeeds with nothing required and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import consent.ConsentState;
import consent.RequestParams;

public final class zzj {
    public boolean canRequestAds() {
        return true;
    }

    public ConsentState.PrivacyRequirement getPrivacyOptionsRequirementStatus() {
        return ConsentState.PrivacyRequirement.NOT_REQUIRED;
    }

    /** Like the SDK, reports the result later, on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, RequestParams params,
            ConsentState.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentState.OnConsentInfoUpdateFailureListener onFailure) {
        // Ignores params and never calls onFailure; the SDK asks its server and can fail.
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
