/*
 * Pops the navigation back stack when back is pressed, finding the nav controller from the detail
 * fragment's bound root view.
 */
package cg.ongsala.sala.views.universite;

import androidx.annotation.NonNull;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.Navigation;

// Back-press callback for the university detail screen.
public final class DetailUniversiteBackCallback extends OnBackPressedCallback {

    public final DetailUniversiteFragment fragment;

    public DetailUniversiteBackCallback(@NonNull final DetailUniversiteFragment fragment) {
        // Created enabled, so it intercepts back as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        Navigation.findNavController(this.fragment.binding.rootView).popBackStack();
    }
}
