/*
 * Back-press handler for the entreprise details that pops one entry off the navigation back stack.
 */
package entreprise;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.Navigation;

import cg.ongsala.sala.views.entreprise.DetailEntrepriseFragment;

/** Back on the entreprise details goes back to the list, as DetailUniversiteBackCallback does. */
public final class EntrepriseBackCallback extends OnBackPressedCallback {
    public final DetailEntrepriseFragment fragment;

    public EntrepriseBackCallback(DetailEntrepriseFragment fragment) {
        // true enables the callback at once, so it takes back presses as soon as a dispatcher
        // holds it.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Needs fragment.binding to be set at back-press time, since the nav controller is looked
        // up from its root view.
        Navigation.findNavController(fragment.binding.getRoot()).popBackStack();
    }
}
