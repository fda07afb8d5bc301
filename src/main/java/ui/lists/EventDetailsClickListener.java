/*
 * Opens the details screen for one event: on tap it puts the event into a Bundle as a Parcelable
 * and navigates along the events-to-details action.
 */
package ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.navigation.Navigation;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Evenement;

public final class EventDetailsClickListener implements View.OnClickListener {
    public final EventsAdapter adapter;
    public final Evenement event;

    public EventDetailsClickListener(EventsAdapter adapter, Evenement event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        EventsAdapter adapter = this.adapter;
        Bundle args = new Bundle();
        args.putParcelable("cg.ongsala.sala.evenement", event);
        // findNavController searches up from the tapped view, so the card must sit inside a
        // navigation host or the call throws.
        Navigation.findNavController(view).navigate(R.id.action_eventsFragment_to_eventsDetailsFragment, args, null);
    }
}
