/*
 * Ad load callback for ResumeActivity: a failed load is only logged, while a loaded ad gets an
 * InterstitialDismissListener and is shown at once over the activity.
 */
package app.resume.ui;

import android.util.Log;

import cg.ongsala.sala.views.resume.ResumeActivity;

import java.util.Locale;

import u6.m_2;

public final class InterstitialLoadCallback extends g7.b_2 {
    public final ResumeActivity activity;

    public InterstitialLoadCallback(ResumeActivity resumeActivity) {
        this.activity = resumeActivity;
    }

    @Override
    public final void onAdFailedToLoad(m_2 loadAdError) {
        // Locale.US keeps the number format fixed whatever the device locale.
        String format = String.format(Locale.US, "domain: %s, code: %d, message: %s", loadAdError.c, Integer.valueOf(loadAdError.a), loadAdError.b);
        int i = ResumeActivity.DEFAULT_ID;
        Log.e("ResumeActivity", "####Interstitial Ads onAdFailedToLoad " + format);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        g7.a_2 interstitialAd = (g7.a_2) obj;
        int i = ResumeActivity.DEFAULT_ID;
        Log.e("ResumeActivity", "####Interstitial Ads onAdLoaded");
        // The listener is attached before show so that no event from showing is missed.
        interstitialAd.setFullScreenContentCallback(new InterstitialDismissListener(this));
        interstitialAd.show(this.activity);
    }
}
