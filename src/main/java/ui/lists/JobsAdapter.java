/*
 * Lists Emploi job offers in two alternating row layouts, each row showing title, company, the
 * remaining time until the deadline and an image from Firebase Storage. JobViewHolder handles taps
 * on its own container and share views. For an offer that has not expired, share sends a
 * plain-text intent, and a container tap shows the fragment's progress bar and starts an ad load
 * with a JobAdCallback holding the job. The listener given to the constructor is cast to
 * JobsFragment on that path.
 */
package ui.lists;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.FragmentTimeFormatter;
import app.ui.GlideRequests;
import app.ui.SlideInItemAnimator;

import images.ImageLoadOptions;
import utils.NetworkUtils;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Emploi;
import cg.ongsala.sala.views.MainActivity;
import cg.ongsala.sala.views.jobs.JobsFragment;

import ads.JobAdCallback;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Date;
import java.util.List;

public final class JobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    /**
     * May be null, in which case container taps do nothing. If not null, it must be a
     * JobsFragment, or the click path throws ClassCastException.
     */
    public final JobsListener listener;
    /**
     * Null gives zero rows; it is assigned outside this class.
     */
    public List<Emploi> jobs;
    public final SlideInItemAnimator animator;
    public final FirebaseStorage storage;

    public interface JobsListener {
    }

    public final class JobViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View containerView;
        public final TextView companyView;
        public final TextView dateView;
        public final ImageView imageView;
        public final TextView titleView;

        /**
         * Both item layouts must contain title, date, societe, image, container and share.
         * container and share are dereferenced here, so a missing one fails at creation. One
         * holder listens to both views, and onClick tells them apart by id.
         */
        public JobViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            dateView = (TextView) view.findViewById(R.id.date);
            companyView = (TextView) view.findViewById(R.id.societe);
            imageView = (ImageView) view.findViewById(R.id.image);
            containerView = view.findViewById(R.id.container);
            View shareView = (ImageView) view.findViewById(R.id.share);
            containerView.setOnClickListener(this);
            shareView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // A row that is being changed or removed has no position; its tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            JobsAdapter adapter = JobsAdapter.this;
            // A null entry in jobs is skipped below, so tapping it does nothing.
            Emploi emploi = adapter.jobs.get(adapterPosition);
            if (emploi != null) {
                Date now = new Date();
                Date deadline = emploi.getDeadline();
                MainActivity mainActivity = adapter.activity;
                // Expired offers can neither be shared nor opened
                if (!FragmentTimeFormatter.formatRelative(mainActivity, now, deadline).equals(mainActivity.getResources().getString(R.string.time_expiration))) {
                    if (view.getId() == R.id.share) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "SALA - Emplois, Stages et Formations");
                        // Example: company "X" and title "Y" give "X recherche 1 Y - Plus de
                        // détails sur Sala : " followed by the link.
                        intent.putExtra(Intent.EXTRA_TEXT, emploi.getCompany() + " recherche 1 " + emploi.getTitle() + " - Plus de d\u00e9tails sur Sala : https://share.example/app");
                        mainActivity.startActivity(intent);
                    } else if (view.getId() == R.id.container) {
                        JobsListener listener = adapter.listener;
                        if (listener != null) {
                            JobsFragment fragment = (JobsFragment) listener;
                            // The progress bar is shown before the ad load starts; this adapter
                            // never hides it.
                            fragment.progressBar.setVisibility(View.VISIBLE);
                            u6.g_2.a_2 requestBuilder = new u6.g_2.a_2();
                            u6.g_2 request = new u6.g_2(requestBuilder);
                            // JobAdCallback receives both the fragment and the tapped job, so it
                            // has what it needs once the load finishes.
                            g7.a_2.load(fragment.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, new JobAdCallback(fragment, emploi));
                        }
                    }
                }
            }
        }
    }

    public JobsAdapter(MainActivity activity, JobsListener jobsListener, RecyclerView recyclerView) {
        listener = jobsListener;
        this.activity = activity;
        animator = new SlideInItemAnimator(recyclerView);
        storage = FirebaseStorage.getInstance();
    }

    @Override
    public final int getItemCount() {
        if (jobs == null) {
            return 0;
        }
        return jobs.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Even positions use type 1 and odd positions type 4, so rows 0, 2, 4 take the first
        // layout and 1, 3, 5 the second.
        if (position % 2 == 0) {
            return 1;
        }
        return 4;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof JobViewHolder) {
            JobViewHolder jobViewHolder = (JobViewHolder) viewHolder;
            jobViewHolder.titleView.setText(jobs.get(position).getTitle());
            String company = jobs.get(position).getCompany();
            jobViewHolder.companyView.setText(company);
            Date now = new Date();
            Date deadline = jobs.get(position).getDeadline();
            MainActivity mainActivity = this.activity;
            // Gives the text for the time left from now until the deadline, or the expiration text
            // once it has passed.
            String remaining = FragmentTimeFormatter.formatRelative(mainActivity, now, deadline);
            // Undo the doubled plural of "mois"
            String replace = remaining.replace("moiss", "mois");
            jobViewHolder.dateView.setText(replace);
            // Images live under emplois/ at the default bucket root, named by the job's image
            // field plus .jpg.
            StorageReference imageRef = this.storage.getReference().child("emplois/" + jobs.get(position).getImage() + ".jpg");
            // Offline, the image view is cleared, so a recycled row shows no other job's image.
            if (NetworkUtils.isConnected(mainActivity)) {
                ImageView imageView = jobViewHolder.imageView;
                ((GlideRequests) Glide.with(imageView.getContext())).loadStorageRef(imageRef).error(R.drawable.ic_job).diskCacheStrategy(ImageLoadOptions.ALL).into(imageView);
            } else {
                Glide.with(jobViewHolder.imageView.getContext()).clear(jobViewHolder.imageView);
            }
            animator.animateItem(viewHolder.itemView, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SlideInItemAnimator animator = this.animator;
        // Type 1 inflates item_job_1_1_1; any other type, in practice 4, inflates item_job_2_2_2.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_job_1_1_1, viewGroup, false);
            animator.animateInitialItem(inflate);
            return new JobViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_job_2_2_2, viewGroup, false);
        animator.animateInitialItem(inflate2);
        return new JobViewHolder(inflate2);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
    }
}
