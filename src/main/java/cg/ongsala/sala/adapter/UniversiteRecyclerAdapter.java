/*
 * Binds a list of universities to RecyclerView cards and, once a banner list has been pushed,
 * mixes ad cells in among them. submitList and pushAds only store their lists; getItemCount,
 * getItemViewType and onBindViewHolder derive the layout from both. A university cell shows text
 * and a Firebase Storage logo and navigates to a detail screen when clicked. Each ad cell owns a
 * repeating task on one shared Timer that rebinds a random banner on the UI thread every five
 * seconds. Tasks are cancelled when cells are recycled, and the timer is cancelled on detach.
 */
package cg.ongsala.sala.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import databinding.AdItemBinding;
import databinding.ItemUniversiteBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import utils.NetworkUtils;

import cg.ongsala.sala.R;
import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.Universite;
import cg.ongsala.sala.views.MainActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.ui.GlideRequests;
import app.ui.SlideInItemAnimator;

import androidx.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import l3.o0_2;

import app.callbacks.MixedTaskRunnable;

import utils.RandomIndexKt;

@Keep
public class UniversiteRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Bundle key under which navigateToUniversiteDetails passes the clicked Universite as a
     * Parcelable.
     */
    public static String EXTRA_DATA_UNIVERSITES = "cg.ongsala.sala.universites";
    public static String EXTRA_DATA_UNIVERSITES_ID = "cg.ongsala.sala.universites.id";
    public static String EXTRA_DATA_UNIVERSITES_FIREBASE_ID = "cg.ongsala.sala.universites.firebase_id";
    private static final String TAG = UniversiteRecyclerAdapter.class.getSimpleName();

    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_HORIZONTAL = 3;
    private static final int TYPE_SECOND = 4;
    private static final int TYPE_DEFAULT_RIGHT = 2;
    private static final int ADMOB_NATIVE_VIEW_TYPE = 5;

    /**
     * In milliseconds: with no delay the first ad refresh runs as soon as a cell is bound, then
     * every five seconds.
     */
    private static final int TIMER_ADS_PERIOD = 5000;
    private static final int TIMER_ADS_DELAY = 0;
    /**
     * A single Timer thread runs the tasks of every ad cell; once cancelled in
     * onDetachedFromRecyclerView it accepts no further schedules.
     */
    private final Timer timer;
    /**
     * Null until submitList is called; getItemCount returns 0 for that case, so no bind reads it.
     */
    private ArrayList<Universite> list;
    private final MainActivity mContext;
    private final SlideInItemAnimator mAnimator;
    private final FirebaseStorage storage;
    /**
     * Null means the list has no ad cells at all; bindAds then hides any ad card it is given.
     */
    private List<BannerModal> bannerModalList;

    public UniversiteRecyclerAdapter(Context context, RecyclerView recyclerView) {
        // The context must be a MainActivity, or this cast throws ClassCastException; it is later
        // used for runOnUiThread, Glide and startActivity.
        mContext = (MainActivity) context;
        mAnimator = new SlideInItemAnimator(recyclerView);
        storage = FirebaseStorage.getInstance();
        timer = new Timer();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the ad type gets its own layout; every other view type inflates the same university
        // card.
        if (viewType == ADMOB_NATIVE_VIEW_TYPE) {
            AdItemBinding binding = AdItemBinding.inflate(inflater, parent);
            MaterialCardView root = (MaterialCardView) binding.root;
            mAnimator.animateInitialItem(root);
            NativeAdViewHolder holder = new NativeAdViewHolder(root);
            holder.binding = binding;
            return holder;
        } else {
            // Inflated with attachToRoot false, because the RecyclerView adds the view to its
            // parent itself.
            View v = inflater
                    .inflate(R.layout.item_universite, parent, false);
            MaterialCardView root = (MaterialCardView) v;
            // Look up each child view; the last id tried is reported if one is missing.
            int missingId = R.id.image;
            ImageView image = (ImageView) o0_2.r(v, R.id.image);
            if (image != null) {
                missingId = R.id.status;
                TextView status = (TextView) o0_2.r(v, R.id.status);
                if (status != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) o0_2.r(v, R.id.title);
                    if (title != null) {
                        missingId = R.id.ville;
                        TextView ville = (TextView) o0_2.r(v, R.id.ville);
                        if (ville != null) {
                            ItemUniversiteBinding binding = new ItemUniversiteBinding(image, status, title, ville, root);
                            mAnimator.animateInitialItem(binding.root);
                            return new UniversiteViewHolder(binding);
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null; missingId still holds the
            // id of the view that failed.
            String resourceName = v.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // A recycled ad cell stops refreshing until it is bound again.
        if (viewHolder instanceof NativeAdViewHolder && ((NativeAdViewHolder) viewHolder).task != null) {
            ((NativeAdViewHolder) viewHolder).task.cancel();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (timer != null) {
            timer.cancel();
        }
    }

    private Universite getUniversitesById(int pos) {
        return list.get(pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof UniversiteViewHolder) {
            // The list index is the position less the ad cells before it; getItemCount counts the
            // ad cells that fall among the list entries.
            Universite universite = list.get(bannerModalList == null ? position : position - (position + 2) / 6);
            UniversiteViewHolder universiteViewHolder = (UniversiteViewHolder) viewHolder;
            universiteViewHolder.binding.title.setText(universite.getName());
            universiteViewHolder.binding.status.setText(universite.getStatut());
            universiteViewHolder.binding.ville.setText(universite.getCity());
            // The adapter position lets the animator time the item's slide-in.
            mAnimator.animateItem(universiteViewHolder.binding.root, universiteViewHolder.getAdapterPosition());

            FirebaseStorage storage = FirebaseStorage.getInstance();
            // The storage path is built from the logo name plus a .jpg suffix, so getLogo must
            // give the bare file name.
            StorageReference storageRef = storage.e("gs://bucket.example/universites/" + universite.getLogo() + ".jpg");
            // Without a connection no load is started, and the image view is cleared.
            if (NetworkUtils.isConnected(this.mContext))
                ((GlideRequests) com.bumptech.glide.Glide.with(mContext))
                        .loadStorageRef(storageRef)
                        .error(R.drawable.logo_univ)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(universiteViewHolder.binding.image);
            else
                com.bumptech.glide.Glide.with(mContext).clear(universiteViewHolder.binding.image);

            // The listener is set again on every bind so that the recycled view opens the
            // university now bound to it, not an earlier one.
            viewHolder.itemView.setOnClickListener(v -> navigateToUniversiteDetails(universite, viewHolder, v));

        } else if (viewHolder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeHolder = (NativeAdViewHolder) viewHolder;
            // Every bind of an ad cell replaces the cell's repeating task on the shared timer. Each
            // run moves to the UI thread because bindAds changes views.
            if (nativeHolder.task != null) {
                nativeHolder.task.cancel();
            }
            // The task is stored in the holder before it is scheduled, so onViewRecycled and the
            // next bind can cancel it.
            timer.scheduleAtFixedRate(nativeHolder.task = new NativeAdViewHolderTask() {
                @Override
                public void run() {
                    mContext.runOnUiThread(new MixedTaskRunnable(6, this, nativeHolder));
                }
            }, TIMER_ADS_DELAY, TIMER_ADS_PERIOD);

        }
    }

    /**
     * Only the reference is stored and no notify call is made, so counts and view types already
     * laid out stay until the adapter is refreshed.
     */
    public void pushAds(List<BannerModal> bannerModalList) {
        this.bannerModalList = bannerModalList;
    }

    @Override
    public int getItemCount() {
        // With ads, a list of 10 yields 10 + 11/5 = 12 items; without ads the count is the list
        // size.
        return list == null ? 0 : bannerModalList == null ? list.size() : list.size() + (list.size() + 1) / 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (bannerModalList != null) {
            // With ads, positions 3, 9, 15 and so on (every sixth, starting at 3) are ad cells.
            if (position % 6 == 3) {
                return ADMOB_NATIVE_VIEW_TYPE;
            }
        }
        // Even positions get TYPE_DEFAULT and odd ones TYPE_SECOND; both are inflated from the
        // same layout.
        if (position % 2 == 0)
            return TYPE_DEFAULT;
        else
            return TYPE_SECOND;

    }

    /**
     * Stores the caller's list itself, not a copy, and sends no change notice.
     */
    public void submitList(ArrayList<Universite> universites) {
        list = universites;
    }

    private static void navigateToUniversiteDetails(Universite universite, RecyclerView.ViewHolder viewHolder, View v) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(UniversiteRecyclerAdapter.EXTRA_DATA_UNIVERSITES, universite);

        // The nav controller is found from the item view, so the view must sit inside a navigation
        // host when it is clicked.
        Navigation.findNavController(viewHolder.itemView).navigate(R.id.action_universiteFragment_to_detailUniversiteFragment,
                bundle, null);
    }

    private void openAdLink(String link, View v) {
        // ACTION_VIEW lets the system pick an app for the link; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        mContext.startActivity(intent);
    }

    /** Opens a university's details; the item click of ListItemClickListener's non-zero types. */
    public static void openUniversiteDetails(Universite universite, RecyclerView.ViewHolder viewHolder, View v) {
        navigateToUniversiteDetails(universite, viewHolder, v);
    }

    /** Opens an ad's link; the ad click of ClickRouter kind 2. */
    public static void openAdLink(UniversiteRecyclerAdapter adapter, String link, View v) {
        adapter.openAdLink(link, v);
    }

    /** The ad-cell timer task: each run binds its cell again on the UI thread (MixedTaskRunnable kind 6). */
    public abstract class NativeAdViewHolderTask extends TimerTask {
        /**
         * Exposes the enclosing adapter, so code that receives only the task can still reach
         * bindAds.
         */
        public final UniversiteRecyclerAdapter adapter = UniversiteRecyclerAdapter.this;
    }

    /**
     * Holds the university card's binding, so binds reach its child views without looking them up
     * again.
     */
    public final class UniversiteViewHolder extends RecyclerView.ViewHolder {
        public final ItemUniversiteBinding binding;

        public UniversiteViewHolder(ItemUniversiteBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Assigned by onCreateViewHolder right after construction, so it is null only inside the
         * constructor.
         */
        public AdItemBinding binding;
        /** The repeating task that refreshes this cell. */
        public TimerTask task;

        public NativeAdViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Without a banner list, the card is hidden and collapsed to 0×0 layout params. The index from
     * randomIndex(size) is used only when size > 0.
     */
    public void bindAds(NativeAdViewHolder nativeAdViewHolder) {
        if (bannerModalList != null) {
            int size=bannerModalList.size();
            // A fresh random banner is chosen on every run, so a visible ad cell rotates through
            // the banners every five seconds.
            int pos = RandomIndexKt.randomIndex(size);


            if (size > 0) {

                StorageReference adStorageRef = null;
                try {
                    // If the image string is rejected, the error is logged and adStorageRef stays
                    // null for the Glide load below.
                    adStorageRef = storage.e(bannerModalList.get(pos).getImage());
                } catch (IllegalArgumentException e) {
                    e.fillInStackTrace();
                    Log.e(TAG, "bindAds: IllegalArgumentException " + e.getMessage());
                }
                String btnText = bannerModalList.get(pos).getCallToActionButtonText();
                String link = bannerModalList.get(pos).getLink();

                // Only banners of type "native" are drawn; for any other type the cell keeps
                // whatever it showed before.
                if (bannerModalList.get(pos).getAppAdsType().equals("native")) {
                    View.OnClickListener linkClickListener = null;
                    // The icon and button are shown when either a link or a button text is
                    // present.
                    if ((link != null && !link.equals("")) || (btnText != null && !btnText.equals(""))) {
                        ((ImageView) nativeAdViewHolder.binding.actionIcon).setVisibility(View.VISIBLE);
                        ((Button) nativeAdViewHolder.binding.actionButton).setVisibility(View.VISIBLE);
                        ((Button) nativeAdViewHolder.binding.actionButton).setText(btnText);
                        // A button text with no link leaves the cell with no click.
                        if (link != null && !link.equals("")) {
                            linkClickListener = v -> openAdLink(link, v);
                        }
                    } else {
                        ((ImageView) nativeAdViewHolder.binding.actionIcon).setVisibility(View.GONE);
                        ((Button) nativeAdViewHolder.binding.actionButton).setVisibility(View.GONE);
                    }
                    // Set even when null, which removes the listener left over from an earlier
                    // banner.
                    nativeAdViewHolder.itemView.setOnClickListener(linkClickListener);

                    // Offline, no load starts and the previous ad image stays in place.
                    if (NetworkUtils.isConnected(mContext)) {
                        ((GlideRequests) com.bumptech.glide.Glide.with(nativeAdViewHolder.binding.root))
                                .loadStorageRef(adStorageRef)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(nativeAdViewHolder.binding.adImage);
                    }
                }
            }
        } else {
            ((MaterialCardView) nativeAdViewHolder.binding.root).setVisibility(View.GONE);
            ((MaterialCardView) nativeAdViewHolder.binding.root).setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

}
