/*
 * Keeps the entreprise detail screen's views in typed fields: a description, five text values
 * (adresse, two emails, phone, site), five ConstraintLayout containers and five dividers. It
 * stores what the constructor receives and looks nothing up.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_detail_entreprise (built by DetailEntrepriseFragment). */
public final class FragmentDetailEntrepriseBinding implements ViewBinding {
    /**
     * The root is public here and is also what getRoot returns, so both routes reach the same
     * ConstraintLayout; it shares its type with the five container fields.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout containerAdresse;
    public final ConstraintLayout containerEmail1;
    public final ConstraintLayout containerEmail2;
    public final ConstraintLayout containerPhone;
    public final ConstraintLayout containerSite;
    public final TextView description;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final TextView tvAdresse;
    public final TextView tvEmail1;
    public final TextView tvEmail2;
    public final TextView tvPhone;
    public final TextView tvSite;

    /**
     * All seventeen arguments are positional and many share a type, so the container arguments in
     * particular can be swapped without a compile error; the caller must pass them in the declared
     * order.
     */
    public FragmentDetailEntrepriseBinding(ConstraintLayout root, ConstraintLayout containerAdresse, ConstraintLayout containerEmail1,
            ConstraintLayout containerEmail2, ConstraintLayout containerPhone, ConstraintLayout containerSite, TextView description,
            View divider1, View divider2, View divider3, View divider4, View divider5, TextView tvAdresse, TextView tvEmail1,
            TextView tvEmail2, TextView tvPhone, TextView tvSite) {
        this.root = root;
        this.containerAdresse = containerAdresse;
        this.containerEmail1 = containerEmail1;
        this.containerEmail2 = containerEmail2;
        this.containerPhone = containerPhone;
        this.containerSite = containerSite;
        this.description = description;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.tvAdresse = tvAdresse;
        this.tvEmail1 = tvEmail1;
        this.tvEmail2 = tvEmail2;
        this.tvPhone = tvPhone;
        this.tvSite = tvSite;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
