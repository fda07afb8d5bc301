/*
 * Kind 0 navigates to the full-screen image destination and passes the event's image string under
 * the key image_detail_event, which that destination must read under the same name. Every other
 * kind dials the event's tel: number exactly as EventDetailsActionListener does.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.events.EventsDetailsFragment;

/** Event details: kind 0 opens the image full screen, kind 1 dials the event's number. */
public final class EventDetailsClickListener implements View.OnClickListener {
    public final EventsDetailsFragment fragment;
    public final int kind;

    public EventDetailsClickListener(EventsDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Each click builds a fresh Bundle, so the navigation carries only the current event's
            // image.
            Bundle args = new Bundle();
            args.putString("image_detail_event", fragment.event.getImage());
            NavHostFragment.findNavController(fragment).navigate(R.id.detailImageEventFragment, args);
        } else {
            fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.event.getTel())));
        }
    }
}
