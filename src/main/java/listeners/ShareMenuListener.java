/*
 * Builds a plain-text ACTION_SEND carrying the share_app_text string and wraps it in a chooser
 * titled by title_share, so the user picks a target every time even if a default app is set.
 * Returning true reports the click as handled.
 */
package listeners;

import android.content.Intent;
import android.view.MenuItem;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

/** The drawer's share item: shares the app's text and link. */
public final class ShareMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public ShareMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_share)));
        return true;
    }
}
