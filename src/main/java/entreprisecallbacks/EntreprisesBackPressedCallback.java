/*
 * Back-press handler for the entreprises list that asks the nav controller, found from the
 * fragment's root view, to navigate up.
 */
package entreprisecallbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.Navigation;

import cg.ongsala.sala.views.entreprise.EntrepriseFragment;

/** Back on the entreprises list navigates up, as the Home button does. */
public final class EntreprisesBackPressedCallback extends OnBackPressedCallback {
    public final EntrepriseFragment fragment;

    public EntreprisesBackPressedCallback(EntrepriseFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // getBinding must return a live binding when this runs; navigateUp goes to the graph's up
        // destination rather than just popping the last entry.
        Navigation.findNavController(fragment.getBinding().getRoot()).navigateUp();
    }
}
