/*
 * Dispatches on the kind fixed at construction and casts target to the type that kind expects. For
 * kind 1 it is a Fragment whose NavController is popped; for kind 2 it is a PersonalInfoFragment
 * whose image picker is opened.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.resume.PersonalInfoFragment;

/**
 * Click listeners, selected by kind. Kind 0 is SalaAdsInterstitial's ad image, kind 1
 * AppIntroFragment's "got it" button; kind 2 is PersonalInfoFragment's profile picture, which
 * lets the user choose another picture.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ImageClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // "Got it": leaves the intro for the screen it was opened from.
                NavHostFragment.findNavController((Fragment) target).popBackStack();
                break;
            case 2:
                ((PersonalInfoFragment) target).pickProfileImage();
                break;
            default:
                break;
        }
    }
}
