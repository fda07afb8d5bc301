/*
 * Holds one club card's logo, arrondissement, title and city views, which are found elsewhere and
 * passed in. No inflation or lookup happens here.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Binding of item_club_anglais; ClubsAdapter finds the views and passes them in. */
public final class ClubItemBinding implements ViewBinding {
    public final ImageView logo;
    public final TextView arrondissement;
    public final TextView title;
    public final TextView city;
    /**
     * Returned by getRoot, so the whole card is the item view.
     */
    public final MaterialCardView root;

    public ClubItemBinding(ImageView logo, TextView arrondissement, TextView title, TextView city,
            MaterialCardView root) {
        this.logo = logo;
        this.arrondissement = arrondissement;
        this.title = title;
        this.city = city;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
