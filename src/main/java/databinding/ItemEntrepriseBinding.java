/*
 * Holds one entreprise card's image, activity, title and city views, with a MaterialCardView as
 * the list row's root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Binding of item_entreprise (built by EntrepriseAdapter); card is the root. */
public final class ItemEntrepriseBinding implements ViewBinding {
    public final ImageView image;
    public final TextView activity;
    public final TextView title;
    public final TextView city;
    public final MaterialCardView root;
    public final MaterialCardView card;

    /**
     * root and card are stored independently, so they are the same view only if the caller passes
     * one card for both; getRoot returns root.
     */
    public ItemEntrepriseBinding(ImageView image, TextView activity, TextView title, TextView city, MaterialCardView root, MaterialCardView card) {
        this.image = image;
        this.activity = activity;
        this.title = title;
        this.city = city;
        this.root = root;
        this.card = card;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
