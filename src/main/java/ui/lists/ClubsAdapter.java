/*
 * Shows the static club list in a RecyclerView, inserting an ad cell at every sixth position when
 * banner ads are set. Club rows get their text from EnglishClub, a logo from Firebase Storage
 * through Glide, and a click that opens the club's detail screen. Ad rows are refreshed every 5
 * seconds by tasks on one Timer owned by the adapter. getItemViewType, getItemCount and
 * onBindViewHolder share the same slot arithmetic, so changing the ad spacing means changing all
 * three.
 */
package ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GlideRequests;
import app.ui.SlideInItemAnimator;

import databinding.AdItemBinding;
import bindings.ClubItemBinding;

import cg.ongsala.sala.R;
import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.model.EnglishClub;
import cg.ongsala.sala.views.MainActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import images.ImageLoadOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utils.NetworkUtils;

import androidx.viewbinding.ViewBindings;

public final class ClubsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Static, so shared by every instance and filled from outside; null shows an empty list.
   */
  public static ArrayList<EnglishClub> clubs;
  /**
   * Only whether this is null is checked here: non-null turns the ad slots on.
   */
  public List<BannerModal> bannerAds;
  public final SlideInItemAnimator reflectionHelper;
  public final MainActivity activity;
  public final com.google.firebase.storage.FirebaseStorage storage;
  /**
   * One timer per adapter, and all its ad tasks run on the timer's single background thread.
   */
  public final Timer timer;

  public ClubsAdapter(FragmentActivity activity, RecyclerView recyclerView) {
    // The activity must be a MainActivity, or this cast throws ClassCastException.
    this.activity = (MainActivity) activity;
    this.reflectionHelper = new SlideInItemAnimator(recyclerView);
        storage = com.google.firebase.storage.FirebaseStorage.a();

    this.timer = new Timer();
  }

  @Override
  public int getItemViewType(int position) {
    // With ads, positions 3, 9, 15 and so on are ad slots (type 5). Other positions get type 4
    // when odd and 1 when even, but onCreateViewHolder builds a club cell for both.
    if (bannerAds != null && position % 6 == 3) {
      return 5;
    }
    return (position % 2 != 0) ? 4 : 1;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 5) {
      AdItemBinding binding = AdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
      MaterialCardView adCard = (MaterialCardView) binding.root;
      reflectionHelper.animateInitialItem(adCard);
      AdViewHolder holder = new AdViewHolder(adCard);
      holder.binding = binding;
      return holder;
    }
    View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_anglais, parent, false);
    // missingId tracks the child being looked up, so the exception below names the first required
    // view that is absent.
    int missingId = R.id.arrondissement;
    TextView arrondissement = (TextView) ViewBindings.findChildViewById(view, missingId);
    if ((arrondissement != null)) {
      MaterialCardView card = (MaterialCardView) view;
      missingId = R.id.img_club;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(view, missingId);
      if ((logo != null)) {
        missingId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, missingId);
        if ((title != null)) {
          missingId = R.id.ville;
          TextView ville = (TextView) ViewBindings.findChildViewById(view, missingId);
          if ((ville != null)) {
            ClubItemBinding binding = new ClubItemBinding(logo, arrondissement, title, ville, card);
                reflectionHelper.animateInitialItem(card);
            return new ClubViewHolder(binding);
          }
        }
      }

    }

    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if ((holder instanceof ClubViewHolder)) {
      // The club index is the position less the ad slots before it, and the item count adds the
      // ad slots that fall among the clubs, so every club is shown.
      EnglishClub club = clubs.get(bannerAds == null ? position : position - (position + 2) / 6);
      ClubViewHolder clubHolder = (ClubViewHolder) holder;
      ClubItemBinding binding = clubHolder.binding;
      binding.title.setText(club.getClub());
      binding.arrondissement.setText(club.getArrondissement());
      binding.city.setText(club.getCity());
      this.reflectionHelper.animateItem(binding.root, clubHolder.getAdapterPosition());

      // The logo is read from a fixed storage folder as the club's logo name plus .jpg.
      String logoPath = "gs://storage-bucket.example/clubs_anglais/" + club.getLogo() + ".jpg";
      com.google.firebase.storage.StorageReference ref = storage.e(logoPath);
      MainActivity activity = this.activity;
      // The logo loads only while connected. Offline, the logo is cleared.
      if (NetworkUtils.isConnected(activity)) {
        ((GlideRequests) Glide.with(activity)).loadStorageRef(ref).error(R.drawable.ic_job).diskCacheStrategy(ImageLoadOptions.ALL).into(binding.logo);
      } else {
        Glide.with(activity).clear(binding.logo);
      }
      // Kind 0 of ClickRouter takes the club and this holder and navigates to the club's detail
      // screen.
      holder.itemView.setOnClickListener(new ClickRouter(0, club, holder));

    } else if ((holder instanceof AdViewHolder)) {
        AdViewHolder adHolder = (AdViewHolder) holder;
        // Each ad bind schedules a task that repeats every 5000 ms, starting at once. It replaces
        // the holder's earlier task, and all stop when the shared timer is cancelled.
        if (adHolder.task != null) {
            adHolder.task.cancel();
        }
        timer.scheduleAtFixedRate(adHolder.task = new TimerTask() {
            @Override
            public void run() {
                // Views may be touched only on the UI thread, so the timer thread passes the cell
                // to ClubAdCellFiller through runOnUiThread.
                activity.runOnUiThread(new ClubAdCellFiller(3, ClubsAdapter.this, adHolder));
            }
        }, 0, 5000);
    }
  }

  @Override
  public int getItemCount() {
    // With ads, 10 clubs give 10 + 11 / 5 = 12 items, with ads at positions 3 and 9. Position 11
    // then maps to club 11 - 13 / 6 = 9, the last one. Three clubs give 3 items and no ad.
    return clubs == null ? 0 : bannerAds == null ? clubs.size() : clubs.size() + (clubs.size() + 1) / 5;
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    // A recycled ad cell stops refreshing until it is bound again.
    if (holder instanceof AdViewHolder && ((AdViewHolder) holder).task != null) {
      ((AdViewHolder) holder).task.cancel();
    }
  }

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    if ((timer != null)) {
      // Cancelling stops every ad task at once. A cancelled Timer accepts no new tasks, so binding
      // an ad cell afterwards throws IllegalStateException.
      timer.cancel();
    }
  }

  public final class ClubViewHolder extends RecyclerView.ViewHolder {

    public final ClubItemBinding binding;

    public ClubViewHolder(ClubItemBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }

  public static final class AdViewHolder extends RecyclerView.ViewHolder {

    public AdItemBinding binding;
    /** The repeating task that refreshes this cell. */
    public TimerTask task;

    public AdViewHolder(View view) {
      super(view);
    }
  }
}
