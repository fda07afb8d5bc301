package ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import nav.Navigator;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Evenement;

/**
 * Opens the details screen for the event captured when its row was bound.
 */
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
        // adapter.itemBinding belongs to the most recently created row, not necessarily the
        // clicked one. It serves only as the view for the nav controller lookup.
        Navigator.findNavController((CardView) adapter.itemBinding.card).n(R.id.action_eventsFragment_to_eventsDetailsFragment, args, null);
    }
}
