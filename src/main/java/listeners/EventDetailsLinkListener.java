/*
 * Kind 0 opens the site the same way as EventDetailsActionListener. Any other kind reuses
 * EventDetailsButtonListener.sendMail, so the address, subject and chooser title are shared with
 * that listener.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cg.ongsala.sala.views.events.EventsDetailsFragment;

/** Event details: kind 0 opens the event's web page, kind 1 writes a mail to the event's address. */
public final class EventDetailsLinkListener implements View.OnClickListener {
    public final EventsDetailsFragment fragment;
    public final int kind;

    public EventDetailsLinkListener(EventsDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.event.getSite())));
        } else {
            EventDetailsButtonListener.sendMail(fragment);
        }
    }
}
