/*
 * Runs on every navigation and decides by destination id alone. Any destination other than the
 * splash or the interstitial makes all six views visible again, so leaving either screen brings
 * the chrome back.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

/**
 * The splash and the house interstitial take the whole window; every other screen has the bars and
 * the ad views (the house banner hides itself again when it has nothing to show).
 */
public final class DestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public DestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int id = destination.getId();
        if (id == R.id.splashFragment || id == R.id.interstitialFragment) {
            // The early return leaves the views exactly as hideAllAds set them.
            activity.hideAllAds();
            return;
        }
        activity.getBinding().appBarLayout.setVisibility(View.VISIBLE);
        activity.getBinding().bottomBar.setVisibility(View.VISIBLE);
        activity.getBinding().frame.setVisibility(View.VISIBLE);
        activity.getBinding().fab.setVisibility(View.VISIBLE);
        activity.getBinding().adView.setVisibility(View.VISIBLE);
        activity.getBinding().googleAdView.setVisibility(View.VISIBLE);
    }
}
