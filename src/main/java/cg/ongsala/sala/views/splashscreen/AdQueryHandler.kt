/*
 * Handles the splash screen's ad query result when called as a function. If value.h() has entries,
 * it keeps the ads whose appAdsType is "interstitial" and picks one of them at random. It then
 * replaces the splash with interstitialFragment, passing a one-item list under "ads". If value.h()
 * is empty or no interstitial is found, it opens the jobs list.
 */
package cg.ongsala.sala.views.splashscreen

import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import cg.ongsala.sala.R
import cg.ongsala.sala.ads.salaAds.model.InterstitialModal
import java.util.concurrent.CopyOnWriteArrayList
import ob.s_2
import utils.randomIndex

internal class AdQueryHandler(private val fragment: SplashFragment) : (s_2) -> Unit {

    override fun invoke(value: s_2) {
        // A result that arrives once the splash has paused or gone is dropped; a resumed splash asks again.
        if (!fragment.isResumed) return
        if (value.h().size > 0) {
            Log.e("SplashFragment", "#######loadAd: OKKKK ")

            // Copies the converted entries into a CopyOnWriteArrayList before filtering them.
            val interstitialModals: MutableList<InterstitialModal> = CopyOnWriteArrayList(
                value.i(
                    InterstitialModal::class.java
                )
            )

            val sortedAds: MutableList<InterstitialModal> = ArrayList()

            for (clubModal in interstitialModals) {
                // The match is exact and case-sensitive.
                if (clubModal.appAdsType == "interstitial") sortedAds.add(
                    clubModal
                )
            }

            // With no interstitial among the ads, the jobs list opens.
            if (sortedAds.isEmpty()) {
                SplashFragment.navigateToJobs(fragment)
                return
            }

            // sortedAds holds at least one ad here, so the size passed in is at least 1.
            val randomAd = sortedAds.size.randomIndex()

            val ads: MutableList<InterstitialModal> = ArrayList()
            ads.add(sortedAds[randomAd])

            val navController = NavHostFragment.findNavController(fragment)
            // Popping inclusively removes the splash, so Back from the ad does not return to it.
            navController.popBackStack(R.id.splashFragment, true)
            navController.navigate(
                R.id.interstitialFragment, bundleOf(
                    "ads" to ads
                ), null
            )
        } else {
            Log.e("SplashFragment", "#######loadAd: nulll ")
            SplashFragment.navigateToJobs(fragment)
        }
    }
}
