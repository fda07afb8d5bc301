/*
 * Back-press handler for the club details that pops the navigation back stack found from the
 * fragment's view.
 */
package englishclub;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.Navigation;

import cg.ongsala.sala.views.english_club.DetailEnglishClubFragment;

/** Back on the club details returns to the previous screen. */
public final class EnglishClubBackCallback extends OnBackPressedCallback {
    public final DetailEnglishClubFragment fragment;

    public EnglishClubBackCallback(DetailEnglishClubFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // The nav controller is found from the binding's root, so the fragment's binding must be
        // set whenever back is pressed.
        Navigation.findNavController(fragment.binding.getRoot()).popBackStack();
    }
}
