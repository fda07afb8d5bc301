/*
 * Logs each full-screen ad event for the owning load callback; the a callback, logged as a
 * dismissal, also opens a ResumeFragment.
 */
package app.resume.ui;

import android.util.Log;

import app.resume.ResumeFragment;

import cg.ongsala.sala.views.resume.ResumeActivity;

import u6.l_2;

public final class InterstitialDismissListener extends l_2 {
    /**
     * Gives access to the activity that loaded the ad.
     */
    public final InterstitialLoadCallback owner;

    public InterstitialDismissListener(InterstitialLoadCallback interstitialLoadCallback) {
        this.owner = interstitialLoadCallback;
    }

    @Override
    public final void a() {
        int i = ResumeActivity.DEFAULT_ID;
        Log.e("ResumeActivity", "####Interstitial Ads The ad was dismissed.");
        // A fresh fragment is built each time, given the owner activity's resume and shown through
        // that activity.
        ResumeFragment resumeFragment = new ResumeFragment();
        resumeFragment.setResume(this.owner.activity.resume);
        this.owner.activity.showFragment(resumeFragment);
    }

    @Override
    public final void b() {
        int i = ResumeActivity.DEFAULT_ID;
        Log.e("ResumeActivity", "####Interstitial Ads The ad failed to show.");
    }

    @Override
    public final void c() {
        int i = ResumeActivity.DEFAULT_ID;
        Log.e("ResumeActivity", "####Interstitial Ads The ad was shown.");
    }
}
