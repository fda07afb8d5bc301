/*
 * Holds the university detail screen's views: text fields for adresse, tel, phone2, mail, mail2
 * and site, and the LinearLayouts around them. The constructor only stores the views it receives,
 * and getRoot returns the same ConstraintLayout that is also public as rootView.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_detail_universite (built by DetailUniversiteFragment). */
public final class DetailUniversiteBinding implements ViewBinding {
    /**
     * Unlike most bindings here, rootView is public, so callers can read it directly or through
     * getRoot; both give the same object.
     */
    public final ConstraintLayout rootView;
    public final TextView adresse;
    public final LinearLayout containerEmail1;
    public final LinearLayout containerEmail2;
    public final LinearLayout containerSite;
    public final View divider1;
    public final LinearLayout linearAdresse1;
    public final LinearLayout linearPhon1;
    public final LinearLayout linearPhon2;
    public final TextView mail;
    public final TextView mail2;
    public final TextView phone2;
    public final TextView site;
    public final TextView tel;

    /**
     * Positional parameters: mail and mail2, or the several LinearLayouts, share a type, so a
     * swapped argument compiles and binds the wrong view.
     */
    public DetailUniversiteBinding(ConstraintLayout rootView, TextView adresse, LinearLayout containerEmail1, LinearLayout containerEmail2,
            LinearLayout containerSite, View divider1, LinearLayout linearAdresse1, LinearLayout linearPhon1, LinearLayout linearPhon2,
            TextView mail, TextView mail2, TextView phone2, TextView site, TextView tel) {
        this.rootView = rootView;
        this.adresse = adresse;
        this.containerEmail1 = containerEmail1;
        this.containerEmail2 = containerEmail2;
        this.containerSite = containerSite;
        this.divider1 = divider1;
        this.linearAdresse1 = linearAdresse1;
        this.linearPhon1 = linearPhon1;
        this.linearPhon2 = linearPhon2;
        this.mail = mail;
        this.mail2 = mail2;
        this.phone2 = phone2;
        this.site = site;
        this.tel = tel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
