package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Holds the events repository for EventsFragment, so the loaded list survives configuration
 * changes.
 */
public class EventsViewModel extends ViewModel {
    public final app.data.EventsViewModel repository = new app.data.EventsViewModel();
}
