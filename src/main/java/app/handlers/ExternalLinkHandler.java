/*
 * Holds the MainActivity whose banner it drives. LoadListener is the Glide listener that reveals
 * the binding's adView once the image arrives and hides it when the load fails, reaching that view
 * through the handler's activity.
 */
package app.handlers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import cg.ongsala.sala.views.MainActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** The house banner of MainActivity: opens its links and shows it once its image is in. */
public final class ExternalLinkHandler {
    public static int mode;
    public final MainActivity activity;
    /**
     * The same object as activity, kept under the Context type.
     */
    public final Context context;

    public ExternalLinkHandler(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Shows the banner when its image has loaded, hides it when the load fails. */
    public static final class LoadListener implements RequestListener<Drawable> {
        public final ExternalLinkHandler handler;

        public LoadListener(ExternalLinkHandler handler) {
            this.handler = handler;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false still leaves the failure to Glide, so the target and any error
            // drawable get their normal handling.
            handler.activity.binding.adView.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide put the image on the target itself. This listener only
            // changes visibility.
            handler.activity.binding.adView.setVisibility(View.VISIBLE);
            return false;
        }
    }
}
