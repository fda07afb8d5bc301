/*
 * Keeps one event row's views: title, date and city texts, image and icon2, and the share
 * container with its positioning layout, all under the row's CardView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding of item_event (one row of the events list); EventsAdapter looks the views up. */
public final class ItemEventBinding implements ViewBinding {
    /**
     * card doubles as the root: getRoot returns this field, so there is no separate rootView.
     */
    public final CardView card;
    public final TextView city;
    public final RelativeLayout containerPositionShare;
    public final LinearLayout containerShare;
    public final TextView date;
    public final ImageView icon2;
    public final ImageView image;
    public final TextView title;

    /**
     * title, city and date are all TextViews and image and icon2 are both ImageViews, so swapped
     * arguments compile and bind the wrong view.
     */
    public ItemEventBinding(CardView card, TextView city, RelativeLayout containerPositionShare, LinearLayout containerShare, TextView date, ImageView icon2, ImageView image, TextView title) {
        this.card = card;
        this.city = city;
        this.containerPositionShare = containerPositionShare;
        this.containerShare = containerShare;
        this.date = date;
        this.icon2 = icon2;
        this.image = image;
        this.title = title;
    }

    @Override
    public CardView getRoot() {
        return card;
    }
}
