/*
 * Kind 0 composes a mail through sendMail and every other kind dismisses the fragment. sendMail is
 * static and package-private so that EventDetailsLinkListener can share it.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cg.ongsala.sala.views.events.EventsDetailsFragment;

/** Event details: kind 0 writes a mail to the event's address, kind 1 closes the sheet. */
public final class EventDetailsButtonListener implements View.OnClickListener {
    public final EventsDetailsFragment fragment;
    public final int kind;

    public EventDetailsButtonListener(EventsDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            sendMail(fragment);
        } else {
            fragment.dismiss();
        }
    }

    static void sendMail(EventsDetailsFragment fragment) {
        // Uri.fromParts encodes the address as a mailto URI, and ACTION_SENDTO with that URI
        // narrows the chooser to mail apps. The event title becomes the subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", fragment.event.getEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.event.getTitle());
        fragment.startActivity(Intent.createChooser(intent, "Envoyer un mail..."));
    }
}
