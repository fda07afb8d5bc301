/*
 * Holds the English club detail screen's views: text for adresse, area, arrondissement, city,
 * horaire and two phones, and the LinearLayouts around those rows. It only stores the views the
 * constructor receives, and getRoot gives the ConstraintLayout at the top.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_detail_english_club; DetailEnglishClubFragment finds the views and passes them in. */
public final class FragmentDetailEnglishClubBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView adresse;
    public final TextView area;
    public final TextView arrondissement;
    public final TextView city;
    public final LinearLayout containerAdresse;
    public final LinearLayout containerArrondissement;
    public final LinearLayout containerCity;
    public final View divider1;
    public final TextView horaire;
    /**
     * The LinearLayout fields are separate views from the TextViews, so the visibility of a
     * wrapper and of a text can be set independently.
     */
    public final LinearLayout linearArea;
    public final LinearLayout linearPhone;
    public final LinearLayout linearPhone2;
    public final TextView phone;
    public final TextView phone2;

    /**
     * Fifteen positional parameters, many sharing the TextView or LinearLayout type; a caller that
     * swaps two of the same type still compiles and binds the wrong view, so the argument order
     * must follow the parameter names.
     */
    public FragmentDetailEnglishClubBinding(ConstraintLayout rootView, TextView adresse, TextView area,
            TextView arrondissement, TextView city, LinearLayout containerAdresse,
            LinearLayout containerArrondissement, LinearLayout containerCity, View divider1,
            TextView horaire, LinearLayout linearArea, LinearLayout linearPhone,
            LinearLayout linearPhone2, TextView phone, TextView phone2) {
        this.rootView = rootView;
        this.adresse = adresse;
        this.area = area;
        this.arrondissement = arrondissement;
        this.city = city;
        this.containerAdresse = containerAdresse;
        this.containerArrondissement = containerArrondissement;
        this.containerCity = containerCity;
        this.divider1 = divider1;
        this.horaire = horaire;
        this.linearArea = linearArea;
        this.linearPhone = linearPhone;
        this.linearPhone2 = linearPhone2;
        this.phone = phone;
        this.phone2 = phone2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
