package viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Holds the entreprises repository for EntrepriseFragment, so the Firestore queries run once per
 * ViewModel and their results survive configuration changes.
 */
public class EntrepriseViewModel extends ViewModel {
    public final app.data.EnterpriseViewModel repository = new app.data.EnterpriseViewModel();
}
