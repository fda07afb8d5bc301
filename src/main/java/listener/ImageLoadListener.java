/*
 * Both load failure and the end of the countdown reach close, the only method here that navigates.
 * Returning false from either Glide callback lets Glide carry on and update the target as usual.
 * The fragment is held only to read its duration and to find its NavController.
 */
package listener;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import cg.ongsala.sala.R;
import cg.ongsala.sala.ads.salaAds.InterstitialFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Once the house interstitial's image is shown, counts its duration down a second at a time and
 * then leaves for the jobs list; a failed load leaves at once.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final InterstitialFragment fragment;

    public ImageLoadListener(InterstitialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        close();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Only onFinish acts and the one-second ticks are empty, so the countdown is just a delay
        // of getDurationMillis() milliseconds.
        new CountDownTimer(fragment.getDurationMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                close();
            }
        }.start();
        return false;
    }

    private void close() {
        // The timer can fire after the user has left the screen, and a detached fragment has no
        // NavController to find, so close then does nothing.
        if (!fragment.isAdded()) {
            return;
        }
        NavController navController = NavHostFragment.findNavController(fragment);
        // The pop is inclusive, so the interstitial itself is removed and Back from the jobs list
        // does not return to the ad. Only after that is the jobs screen pushed.
        navController.popBackStack(R.id.interstitialFragment, true);
        navController.navigate(R.id.jobsFragment, null, null);
    }
}
