/*
 * Inflates the ad cell and finds its image, action button and action icon once, so list code can
 * fill the cell through typed fields instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

import com.google.android.material.card.MaterialCardView;

/** Binding of ad_item, the native-ad cell of the lists. card and linkIcon are the same views as root and actionIcon. */
public final class AdItemBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final ImageView adImage;
    public final Button actionButton;
    public final ImageView actionIcon;
    public final ImageView linkIcon;

    private AdItemBinding(MaterialCardView root) {
        this.root = root;
        card = root;
        // findViewById searches the card's subtree; an id absent from ad_item leaves that field
        // null.
        adImage = root.findViewById(R.id.ad_image);
        actionButton = root.findViewById(R.id.action_button);
        actionIcon = root.findViewById(R.id.action_icon);
        linkIcon = actionIcon;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Passes parent only for layout parameters and never attaches, so the caller adds the view;
     * the layout's root must be a MaterialCardView or the cast throws ClassCastException.
     */
    public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new AdItemBinding((MaterialCardView) inflater.inflate(R.layout.ad_item, parent, false));
    }
}
