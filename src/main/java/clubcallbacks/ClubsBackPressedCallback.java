/*
 * Enabled from construction, so while registered it takes back presses on the clubs list. It moves
 * up in the navigation found from the binding's root view, which needs that view to exist.
 */
package clubcallbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.Navigation;

import cg.ongsala.sala.views.english_club.EnglishClubFragment;

/** Back on the clubs list navigates up, as the Home button does. */
public final class ClubsBackPressedCallback extends OnBackPressedCallback {
    public final EnglishClubFragment fragment;

    public ClubsBackPressedCallback(EnglishClubFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        Navigation.findNavController(fragment.getBinding().getRoot()).navigateUp();
    }
}
