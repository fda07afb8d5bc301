/*
 * Keeps at most one banner timer on the activity. Each new list cancels the previous timer. It
 * then either hides the banner view or starts a fresh timer that posts a TaskRunnable over the
 * current list to the UI thread.
 */
package listeners;

import androidx.lifecycle.Observer;

import app.callbacks.TaskRunnable;
import app.handlers.ExternalLinkHandler;

import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.views.MainActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** Rotates the house banners of MainActivity: a random one at once, then another every 5000 ms. */
public final class BannerModalObserver implements Observer<List<BannerModal>> {
    public final MainActivity activity;
    public final int kind;

    public BannerModalObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<BannerModal> banners) {
        if (activity.getTimer() != null) {
            activity.getTimer().cancel();
        }
        // With a null or empty list the old timer is already cancelled, so nothing rotates and the
        // banner view stays gone.
        if (banners == null || banners.isEmpty()) {
            activity.getBinding().adView.setVisibility(android.view.View.GONE);
            return;
        }
        ExternalLinkHandler handler = new ExternalLinkHandler(activity);
        // A cancelled java.util.Timer cannot be scheduled again, so every list gets a new Timer
        // instead of reusing the old one.
        Timer timer = new Timer();
        activity.setTimer(timer);
        // Timer tasks run on the timer thread, so the view work is posted to the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // With a delay of 0 the first task runs at once and then repeats at a fixed rate
                // every 5000 ms. It always uses the list captured by this call.
                activity.runOnUiThread(new TaskRunnable(handler, banners.size(), 1, banners));
            }
        }, 0, 5000);
    }
}
