/*
 * Groups the views of one native ad layout so callers can fetch each by role: call-to-action,
 * description, icon, price, rating bar and title. It only stores references; it neither finds,
 * inflates nor fills any view, and any view not set stays null.
 */
package cg.ongsala.sala.ads.salaAds.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;

@Keep public final class SalaAdsNativeView {
    /**
     * Typed as plain View rather than Button, so any View subclass can be stored as the
     * call-to-action.
     */
    private View callToActionView;
    private TextView descriptionView;
    private ImageView iconView;
    private TextView priceView;
    /**
     * NativeModel carries no rating value to match this bar.
     */
    private RatingBar ratingsView;
    private TextView titleView;
    public final View getCallToActionView() {
        return callToActionView;
    }
    public final TextView getDescriptionView() {
        return descriptionView;
    }
    public final ImageView getIconView() {
        return iconView;
    }
    public final TextView getPriceView() {
        return priceView;
    }
    public final RatingBar getRatingsView() {
        return ratingsView;
    }
    public final TextView getTitleView() {
        return titleView;
    }
    public final void setCallToActionView(final View callToActionView) {
        this.callToActionView = callToActionView;
    }
    public final void setDescriptionView(final TextView descriptionView) {
        this.descriptionView = descriptionView;
    }
    public final void setIconView(final ImageView iconView) {
        this.iconView = iconView;
    }
    public final void setPriceView(final TextView priceView) {
        this.priceView = priceView;
    }
    public final void setRatingsView(final RatingBar ratingsView) {
        this.ratingsView = ratingsView;
    }
    public final void setTitleView(final TextView titleView) {
        this.titleView = titleView;
    }
}
