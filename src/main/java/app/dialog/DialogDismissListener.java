/*
 * Acts on a click according to the kind fixed at construction, casting target to the type that
 * kind needs. Every other kind ignores the click.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.resume.PersonalInfoFragment;

/**
 * Click listeners, selected by kind. Kind 1 closes the dialog it is given (the site notice's
 * close button); kind 3 is PersonalInfoFragment's add-picture button, which lets the user choose
 * a profile picture.
 */
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Must match kind: a Dialog for kind 1 and a PersonalInfoFragment for kind 3. Otherwise the
     * cast in onClick throws on the first click.
     */
    public final Object target;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((Dialog) target).dismiss();
                break;
            case 3:
                ((PersonalInfoFragment) target).pickProfileImage();
                break;
            default:
                break;
        }
    }
}
