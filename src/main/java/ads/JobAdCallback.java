/*
 * Runs while a job row's interstitial loads with the progress bar showing. Either outcome hides
 * the bar, and every path ends by opening the details of the stored Emploi through
 * JobsFragment.Companion.openJobDetails.
 */
package ads;

import android.util.Log;
import android.view.View;

import cg.ongsala.sala.model.Emploi;
import cg.ongsala.sala.views.jobs.JobsFragment;

import u6.l_2;
import u6.m_2;

/**
 * Interstitial load callback of a job row: the ad is shown first, and the job details open once it
 * is dismissed (or when no ad could be loaded or shown).
 */
public final class JobAdCallback extends g7.b_2 {
    public final JobsFragment fragment;
    public final Emploi emploi;

    public JobAdCallback(JobsFragment fragment, Emploi emploi) {
        this.fragment = fragment;
        this.emploi = emploi;
    }

    @Override
    public final void onAdFailedToLoad(m_2 loadAdError) {
        Log.e("JobsFragment", "####Interstitial Ads onAdFailedToLoad " + loadAdError.b);
        // When loading fails, the details open at once, so a missing ad never keeps the user from
        // the job.
        fragment.progressBar.setVisibility(View.GONE);
        JobsFragment.Companion.openJobDetails(fragment, emploi);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        g7.a_2 interstitialAd = (g7.a_2) ad;
        fragment.progressBar.setVisibility(View.GONE);
        // The listener is set before show so both of its callbacks are in place when the ad
        // appears, and each one opens the details.
        interstitialAd.setFullScreenContentCallback(new l_2() {
            @Override
            public void a() {
                JobsFragment.Companion.openJobDetails(fragment, emploi);
            }

            @Override
            public void b() {
                JobsFragment.Companion.openJobDetails(fragment, emploi);
            }
        });
        interstitialAd.show(fragment.activity);
    }
}
