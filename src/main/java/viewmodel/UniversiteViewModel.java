package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Holds the universites repository for UniversiteFragment, so the Firestore queries run once per
 * ViewModel and their results survive configuration changes.
 */
public class UniversiteViewModel extends ViewModel {
    public final app.data.UniversiteViewModel repository = new app.data.UniversiteViewModel();
}
