package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Holds the clubs repository for EnglishClubFragment, so the Firestore queries run once per
 * ViewModel and their results survive configuration changes.
 */
public class EnglishClubViewModel extends ViewModel {
    public final app.data.EnglishClubViewModel repository = new app.data.EnglishClubViewModel();
}
