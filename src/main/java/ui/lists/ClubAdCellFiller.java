/*
 * Does its work only for kind 3, where target is the ClubsAdapter and payload is its ad view
 * holder; other kinds return at once. It draws one ad and turns its image URL into a storage
 * reference. It then shows or hides the link icon and the action button based on the ad's link and
 * call-to-action text. Last, it loads the image into the cell when the device is connected.
 */
package ui.lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.ads.salaAds.BannerModal;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.StorageReference;

import images.ImageLoadOptions;

import java.util.List;

import utils.NetworkUtils;
import utils.RandomIndexKt;

/**
 * The app's runnable that ClubsAdapter posts to the UI thread. Kind 3 fills a club ad cell with
 * one ad drawn at random from the adapter's native ads, the club counterpart of the companies
 * list's ad cell.
 */
public final class ClubAdCellFiller implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClubAdCellFiller(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind != 3) {
            return;
        }
        // These casts depend on the kind 3 pairing; any other adapter or holder type throws
        // ClassCastException here.
        ClubsAdapter adapter = (ClubsAdapter) target;
        ClubsAdapter.AdViewHolder holder = (ClubsAdapter.AdViewHolder) payload;
        List<BannerModal> ads = adapter.bannerAds;
        // size is read once and used by both the empty test and the random draw.
        int size = ads.size();
        // With no ads the card is hidden and given a zero size, so the cell takes no space.
        if (size == 0) {
            holder.binding.card.setVisibility(View.GONE);
            holder.binding.card.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        // The drawn index must lie between 0 and size-1 for get to succeed; with a single ad, only
        // index 0 is valid.
        BannerModal ad = ads.get(RandomIndexKt.randomIndex(size));
        StorageReference image = null;
        try {
            // image stays null when the storage rejects the path.
            image = adapter.storage.getReferenceFromUrl(ad.getImage());
        } catch (IllegalArgumentException e) {
            e.fillInStackTrace();
        }
        // Both values are read before the type test, and either one may be null or empty.
        String callToAction = ad.getCallToActionButtonText();
        String link = ad.getLink();
        // Only ads typed "native" are bound.
        if (!ad.getAppAdsType().equals("native")) {
            return;
        }
        // Icon and button show when either the link or the call-to-action text is non-empty;
        // otherwise the cell click is cleared.
        if ((link != null && !link.isEmpty()) || (callToAction != null && !callToAction.isEmpty())) {
            // Examples: an empty link with the text "Voir" shows both views and sets that text,
            // then the click is cleared below. A link with a null text shows both views with an
            // empty button and opens the link on click.
            holder.binding.linkIcon.setVisibility(View.VISIBLE);
            holder.binding.actionButton.setVisibility(View.VISIBLE);
            holder.binding.actionButton.setText(callToAction);
            holder.itemView.setOnClickListener(new LinkClickListener(link, 0, adapter));
            // A call-to-action text with no link leaves the cell with no click.
            if (link == null || link.isEmpty()) holder.itemView.setOnClickListener(null);
        } else {
            // Both views are hidden explicitly because the holder may still show them from an
            // earlier ad.
            holder.binding.linkIcon.setVisibility(View.GONE);
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
        // The image loads only while connected, like the club logos.
        if (NetworkUtils.isConnected(adapter.activity)) {
            // ALL keeps both the fetched data and the decoded image on disk, so a rebound cell can
            // reuse them. Glide.with on the card ties the request to the lifecycle of the screen
            // that holds that view.
            Glide.with(holder.binding.card).load(image)
                    .diskCacheStrategy(ImageLoadOptions.ALL)
                    .into(holder.binding.adImage);
        }
    }
}
