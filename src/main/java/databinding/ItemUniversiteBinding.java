/*
 * Holds one university card's image, status, title and ville views, with the MaterialCardView as
 * the row's root returned by getRoot.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Binding of item_universite (built by UniversiteRecyclerAdapter). */
public final class ItemUniversiteBinding implements ViewBinding {
    public final ImageView image;
    public final TextView status;
    public final TextView title;
    public final TextView ville;
    public final MaterialCardView root;

    /**
     * status, title and ville are all TextViews, so a swapped argument compiles and shows text in
     * the wrong view.
     */
    public ItemUniversiteBinding(ImageView image, TextView status, TextView title, TextView ville, MaterialCardView root) {
        this.image = image;
        this.status = status;
        this.title = title;
        this.ville = ville;
        this.root = root;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
