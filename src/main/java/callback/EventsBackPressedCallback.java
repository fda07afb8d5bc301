/*
 * Enabled from construction, so once registered it takes every back press on the events list. It
 * moves up one step in the fragment's navigation instead of finishing the activity.
 */
package callback;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import cg.ongsala.sala.views.events.EventsFragment;

/** Back on the events list goes up in the navigation. */
public final class EventsBackPressedCallback extends OnBackPressedCallback {
    public final EventsFragment fragment;

    public EventsBackPressedCallback(EventsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
