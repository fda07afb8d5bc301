/*
 * Gets the consent information object from the consent SDK when built and keeps it for other
 * classes to query. requestConsentInfo asks that object to refresh the consent status. It passes
 * debug settings that name a test device, plus success and failure listeners built around the same
 * ConsentCallback.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import callbacks.IndexedCallback;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import consent.ConsentError;
import consent.DebugSettings;
import consent.RequestParams;

/**
 * A utility to request and inspect Google AdMob user consent information. A shared
 * instance is kept in {@link #instance}.
 */
public final class ConsentInfoRequester {
  /**
   * Set on first use by AdInitializer.initialize and reused after that.
   */
  public static ConsentInfoRequester instance;
  /**
   * Read by the ad classes for canRequestAds and the privacy options requirement status.
   */
  public final zzj consentInfo;


    public ConsentInfoRequester(Context context) {
    this.consentInfo = zza.zza(context).zzb();
  }


    /**
     * Builds new settings and listeners on each call; the result comes back only through the
     * listeners.
     */
    public final void requestConsentInfo(Activity activity, ConsentCallback callback) {
    DebugSettings.Builder debugBuilder = new DebugSettings.Builder(activity);
    debugBuilder.testDeviceIds.add("TEST-DEVICE-HASHED-ID");
    DebugSettings debugSettings = debugBuilder.build();
    RequestParams.Builder paramsBuilder = new RequestParams.Builder();
    paramsBuilder.debugSettings = debugSettings;
    RequestParams params = new RequestParams(paramsBuilder);

    IndexedCallback consentInfoUpdateListener =
        new IndexedCallback(1, activity, callback);
    ConsentFailureForwarder consentInfoUpdateFailureListener =
        new ConsentFailureForwarder(callback, 0);
    this.consentInfo.requestConsentInfoUpdate(activity, params, consentInfoUpdateListener, consentInfoUpdateFailureListener);
  }

    /**
     * onConsentError receives null when nothing went wrong, and its implementations check for
     * that.
     */
    public interface ConsentCallback {
        void onConsentError(ConsentError formError);
  }
}
