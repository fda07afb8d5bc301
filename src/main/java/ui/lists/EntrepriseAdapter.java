/*
 * Shows entreprises from the static list as cards in a RecyclerView and, once banners is non-null,
 * inserts an ad banner row among every six rows. getItemCount, getItemViewType and
 * onBindViewHolder share one position scheme, so a list index is found by subtracting the banner
 * rows before a position. Each bound banner row gets a repeating task on one shared Timer that
 * posts a MixedTaskRunnable of kind 5 to the UI thread. A row's task is cancelled when the row is
 * recycled, and the whole timer when the adapter leaves its RecyclerView. Entreprise rows show
 * name, activity, city and a logo loaded with Glide from Firebase Storage, and a tap opens the
 * details screen through ListItemClickListener type 0.
 */
package ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MixedTaskRunnable;
import app.ui.GlideRequests;
import app.ui.SlideInItemAnimator;

import databinding.AdItemBinding;
import databinding.ItemEntrepriseBinding;
import images.ImageLoadOptions;
import utils.NetworkUtils;

import cg.ongsala.sala.R;
import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.Entreprise;
import cg.ongsala.sala.views.MainActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import l3.o0_2;

public final class EntrepriseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance reads the same list; null yields zero rows. It is filled
     * outside this class.
     */
    public static ArrayList entreprises;
    public final MainActivity activity;
    /**
     * Null means no banner rows. Turning it non-null adds rows and shifts every position from 3
     * on, so the list needs a full refresh when it changes.
     */
    public List<BannerModal> banners;
    public final SlideInItemAnimator animator;
    public final FirebaseStorage storage;
    /**
     * One timer thread runs every banner row's task. It is final, and a cancelled Timer rejects
     * new schedules with IllegalStateException, so after onDetachedFromRecyclerView this instance
     * can no longer schedule banner tasks.
     */
    public final Timer bannerTimer;

    public final class EntrepriseViewHolder extends RecyclerView.ViewHolder {
        public final ItemEntrepriseBinding binding;

        public EntrepriseViewHolder(ItemEntrepriseBinding binding) {
            super((MaterialCardView) binding.card);
            this.binding = binding;
        }
    }

    public EntrepriseAdapter(FragmentActivity fragmentActivity, RecyclerView recyclerView) {
        activity = (MainActivity) fragmentActivity;
        animator = new SlideInItemAnimator(recyclerView);
        storage = FirebaseStorage.getInstance();
        bannerTimer = new Timer();
    }

    @Override
    public final int getItemCount() {
        List list = entreprises;
        if (list == null) {
            return 0;
        }
        // Adds one banner per five entreprise slots, counted with one extra so the count matches
        // the position scheme. Example: 10 entreprises give 10 + 11/5 = 12 rows, with banners at
        // positions 3 and 9; 3 entreprises give 3 rows and no banner.
        return banners == null ? list.size() : list.size() + (list.size() + 1) / 5;
    }

    @Override
    public final int getItemViewType(int position) {
        // Once banners are loaded, every sixth row starting at index 3 is a banner
        if (banners != null && position % 6 == 3) {
            return 5;
        }
        if (position % 2 == 0) {
            // Types 1 and 4 alternate by parity, but both inflate the same entreprise layout in
            // onCreateViewHolder; the distinct numbers keep them in separate recycle pools.
            return 1;
        }
        return 4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof EntrepriseViewHolder) {
            // The list index is the adapter position less the banner rows before it.
            Entreprise entreprise = (Entreprise) entreprises.get(banners == null ? position : position - (position + 2) / 6);
            EntrepriseViewHolder holder = (EntrepriseViewHolder) viewHolder;
            ItemEntrepriseBinding binding = holder.binding;
            ((TextView) binding.title).setText(entreprise.getName());
            binding.activity.setText(entreprise.getActivity());
            ((TextView) binding.city).setText(entreprise.getCity());
            animator.animateItem(binding.card, holder.getAdapterPosition());
            StorageReference logoRef = FirebaseStorage.getInstance().getReferenceFromUrl("gs://storage-bucket.example/entreprises/" + entreprise.getLogo() + ".jpg");
            MainActivity mainActivity = this.activity;
            // Offline, no load is started and the image view is cleared, so a recycled holder shows
            // no other row's logo.
            if (NetworkUtils.isConnected(mainActivity)) {
                ((GlideRequests) Glide.with(mainActivity)).loadStorageRef(logoRef).error(R.drawable.ic_job).diskCacheStrategy(ImageLoadOptions.ALL).into(binding.image);
            } else {
                Glide.with(mainActivity).clear(binding.image);
            }
            // Type 0 makes the listener open the entreprise details screen with this entreprise.
            viewHolder.itemView.setOnClickListener(new ListItemClickListener(entreprise, viewHolder, 0));
        } else if (viewHolder instanceof BannerViewHolder) {
            // Each bind of a banner row replaces the row's repeating task on the shared timer.
            // cancel() removes them all.
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            if (holder.task != null) {
                // Cancelling first keeps a rebound holder from running two tasks at once.
                holder.task.cancel();
            }
            // Refreshes the banner on the UI thread every five seconds
            bannerTimer.scheduleAtFixedRate(holder.task = new BannerTask() {
                @Override
                public final void run() {
                    // run executes on the timer's own thread, so the banner work is posted to the
                    // activity's UI thread. Here this is the task, which MixedTaskRunnable
                    // receives together with the holder.
                    EntrepriseAdapter.this.activity.runOnUiThread(new MixedTaskRunnable(5, this, holder));
                }
            }, 0L, 5000L);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SlideInItemAnimator animator = this.animator;
        // Type 5 is the banner row from getItemViewType; the holder keeps its AdItemBinding for
        // the refresh task.
        if (viewType == 5) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            AdItemBinding viewBinding = AdItemBinding.inflate(from, viewGroup);
            MaterialCardView root = (MaterialCardView) viewBinding.root;
            animator.animateInitialItem(root);
            BannerViewHolder holder = new BannerViewHolder(root);
            holder.binding = viewBinding;
            return holder;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_entreprise, viewGroup, false);
        // missingId starts at the first id checked and is moved to each later id when that lookup
        // fails, so the exception below names the first view the layout lacks.
        int missingId = R.id.activity;
        TextView textView = (TextView) o0_2.r(inflate, R.id.activity);
        if (textView != null) {
            MaterialCardView materialCardView = (MaterialCardView) inflate;
            ImageView imageView = (ImageView) o0_2.r(inflate, R.id.img_entreprise);
            if (imageView != null) {
                TextView textView2 = (TextView) o0_2.r(inflate, R.id.title);
                if (textView2 != null) {
                    TextView textView3 = (TextView) o0_2.r(inflate, R.id.ville);
                    if (textView3 != null) {
                        ItemEntrepriseBinding binding = new ItemEntrepriseBinding(imageView, textView, textView2, textView3, materialCardView, materialCardView);
                        animator.animateInitialItem(materialCardView);
                        return new EntrepriseViewHolder(binding);
                    }
                    missingId = R.id.ville;
                } else {
                    missingId = R.id.title;
                }
            } else {
                missingId = R.id.img_entreprise;
            }
        }
        // Reached only when a lookup returned null. For example, a layout without R.id.title
        // throws with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // A recycled banner row stops refreshing until it is bound again.
        if (viewHolder instanceof BannerViewHolder && ((BannerViewHolder) viewHolder).task != null) {
            ((BannerViewHolder) viewHolder).task.cancel();
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Timer timer = this.bannerTimer;
        if (timer != null) {
            // Stops every banner task at once, including those whose rows were never recycled.
            timer.cancel();
        }
    }

    /** The ads the banner rows show (MixedTaskRunnable kind 5). */
    public List<BannerModal> getAds() {
        return banners;
    }

    public MainActivity getContext() {
        return activity;
    }

    /** The banner timer task: each run binds its row again on the UI thread (MixedTaskRunnable kind 5). */
    public abstract class BannerTask extends TimerTask {
        public final EntrepriseAdapter adapter = EntrepriseAdapter.this;
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public AdItemBinding binding;
        /** The repeating task that refreshes this row. */
        public TimerTask task;

        public BannerViewHolder(View view) {
            super(view);
        }
    }
}
