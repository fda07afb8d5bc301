/*
 * Dispatches one click on the kind fixed at construction. Kind 3 flips the expanded state of a
 * list row's article, kind 4 hands the clicked view to the main activity's transition start, and
 * every other kind adds the details fragment's event to the calendar. What target must be depends
 * on kind, so the two must be built together or the casts throw ClassCastException.
 */
package handlers;

import android.view.View;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;
import cg.ongsala.sala.views.events.EventsDetailsFragment;

import ui.lists.EmploymentLegAdapter;
import ui.lists.EventsAdapter;

/**
 * Click listener whose kind picks the action: 3 expands or collapses a labour-law article, 4 opens
 * the résumé builder from the main FAB, 5 adds the shown event to the calendar.
 */
public final class EventDetailsAgendaListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public EventDetailsAgendaListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                EmploymentLegAdapter.LegViewHolder holder = (EmploymentLegAdapter.LegViewHolder) target;
                // The flag is flipped first and all four views read its new value, which keeps the
                // text, the arrow and the two descriptions in step. Collapsed shows the short text
                // with the arrow at 0 degrees; expanded shows the full text with the arrow turned
                // to 180.
                holder.collapsed = !holder.collapsed;
                holder.partialDescription.setVisibility(holder.collapsed ? View.VISIBLE : View.GONE);
                holder.fullDescription.setVisibility(holder.collapsed ? View.GONE : View.VISIBLE);
                holder.seeMoreView.setText(holder.collapsed ? R.string.see_more : R.string.see_less);
                holder.seeMoreIcon.setRotation(holder.collapsed ? 0f : 180f);
                return;
            }
            case 4:
                ((MainActivity) target).startActivityWithTransition(view);
                return;
            // Any kind other than 3 or 4 lands here, so target must then be an
            // EventsDetailsFragment. requireActivity throws IllegalStateException if the fragment
            // is no longer attached.
            default: {
                EventsDetailsFragment fragment = (EventsDetailsFragment) target;
                EventsAdapter.addToCalendar(fragment.requireActivity(), fragment.event);
            }
        }
    }
}
