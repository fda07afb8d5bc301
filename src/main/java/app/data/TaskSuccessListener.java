/*
 * Success callback routed by kind. Kind 0 publishes EmploymentLeg entries as a
 * CopyOnWriteArrayList into EmploymentLawViewModel. Kind 1 publishes Evenement entries into
 * EventsViewModel. Kind 2 shows a count on a BadgeDrawable, or hides the badge on a null result.
 * Any other kind loads a Uri into MainActivity's image view through Glide. The target's type must
 * match its kind or the cast throws.
 */
package app.data;

import android.net.Uri;

import app.handlers.ExternalLinkHandler;
import app.handlers.ExternalLinkHandler.LoadListener;
import app.ui.GlideRequests;
import utils.NetworkUtils;

import cg.ongsala.sala.model.EmploymentLeg;
import cg.ongsala.sala.model.Evenement;
import cg.ongsala.sala.views.MainActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.badge.BadgeDrawable;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import ob.s_2;

public final class TaskSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public TaskSuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object object) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EmploymentLawViewModel employmentLawViewModel = (EmploymentLawViewModel) obj;
                s_2 snapshot = (s_2) object;
                // The copy lets observers iterate the list while it is modified, without
                // ConcurrentModificationException.
                employmentLawViewModel.employmentLaw.setValue(new CopyOnWriteArrayList(snapshot.i(EmploymentLeg.class)));
                return;
            case 1:
                EventsViewModel eventsViewModel = (EventsViewModel) obj;
                s_2 eventsSnapshot = (s_2) object;
                ArrayList events = eventsSnapshot.i(Evenement.class);
                eventsViewModel.events.setValue(events);
                return;
            case 2:
                BadgeDrawable badge = (BadgeDrawable) obj;
                s_2 countSnapshot = (s_2) object;
                // For example, five entries in h() make the badge visible with 5; a null result
                // hides it rather than showing 0.
                if (countSnapshot != null) {
                    badge.setVisible(true);
                    badge.setNumber(countSnapshot.h().size());
                    return;
                }
                badge.setVisible(false);
                return;
            default:
                ExternalLinkHandler externalLinkHandler = (ExternalLinkHandler) obj;
                Uri uri = (Uri) object;
                final MainActivity activity = externalLinkHandler.activity;
                // Without a network connection nothing is requested and the image view keeps its
                // content. Otherwise the Uri is loaded with DiskCacheStrategy.ALL, which stores
                // both the downloaded data and the resized image on disk, and LoadListener
                // receives the load's outcome for the handler.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    ((GlideRequests) Glide.with(activity)).loadUri(uri).addListener(new LoadListener(externalLinkHandler)).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.binding.imageView);
                    return;
                }
                return;
        }
    }
}
