/*
 * Lists employment legs in a RecyclerView. Each row shows the title, the HTML description rendered
 * into both a partial and a full text view, and the reading time with a localized label. Each
 * holder starts collapsed and routes clicks on its see-more area to EventDetailsAgendaListener.
 * legs must be set from outside, and while it is null the list is empty.
 */
package ui.lists;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SlideInItemAnimator;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.EmploymentLeg;
import cg.ongsala.sala.views.MainActivity;

import handlers.EventDetailsAgendaListener;

import java.util.List;

public final class EmploymentLegAdapter extends RecyclerView.Adapter {

  public final Context context;
  public final SlideInItemAnimator reflectionHelper;
  public List<EmploymentLeg> legs;

  public EmploymentLegAdapter(MainActivity context, RecyclerView recycler) {
    this.context = context;
        this.reflectionHelper = new SlideInItemAnimator(recycler);
  }

  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emp_leg, parent, false);
        reflectionHelper.animateInitialItem(view);
    return new LegViewHolder(view);
  }

  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    EmploymentLegAdapter.LegViewHolder holder2 = (EmploymentLegAdapter.LegViewHolder) holder;
    holder2.titleView.setText(legs.get(position).getTitle());
    // The same HTML is parsed twice, once for each description view, so both views receive the
    // same rendered text.
    Spanned spanned = Html.fromHtml(((EmploymentLeg) this.legs.get(position)).getDescription());
    holder2.partialDescription.setText(spanned);
    Spanned spanned2 = Html.fromHtml(((EmploymentLeg) this.legs.get(position)).getDescription());
    holder2.fullDescription.setText(spanned2);
    // The count and the label are joined by one space, so a reading time of 5 gives "5 " followed
    // by the readingTime string.
    String time = legs.get(position).getReadingTime() + " " + this.context.getResources().getString(R.string.readingTime);
    holder2.readingTimeView.setText(time);
    // The slide-in animation is keyed on the bind position.
    this.reflectionHelper.animateItem(holder2.itemView, position);
  }

  public int getItemCount() {
    return this.legs == null ? 0 : this.legs.size();
  }

    public void onAttachedToRecyclerView(RecyclerView recycler) {
    super.onAttachedToRecyclerView(recycler);
  }

  public static final class LegViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView partialDescription;
    public final TextView fullDescription;
    public final TextView readingTimeView;
    public final TextView seeMoreView;
    public final ImageView seeMoreIcon;
    public final ConstraintLayout descriptionContainer;
    /**
     * True on creation, and nothing in this adapter resets it on rebind, so a recycled holder
     * keeps the state it was left in.
     */
    public boolean collapsed;

    /**
     * Every lookup assumes item_emp_leg contains these ids; a missing see-more container makes
     * setOnClickListener throw NullPointerException.
     */
    public LegViewHolder(View view) {
      super(view);
      this.collapsed = true;
      this.titleView = view.findViewById(R.id.title);
      // The see-more container is the click target and is not kept as a field.
      ConstraintLayout seeMoreContainer = view.findViewById(R.id.container_see_more);
      this.seeMoreIcon = view.findViewById(R.id.icon_see_more);
      this.partialDescription = view.findViewById(R.id.partial_description);
      this.fullDescription = view.findViewById(R.id.complet_description);
      this.readingTimeView = view.findViewById(R.id.time_reading);
      this.seeMoreView = view.findViewById(R.id.see_more);
      this.descriptionContainer = view.findViewById(R.id.container_description);
      // Clicks go to EventDetailsAgendaListener with this holder as target and kind 3.
      seeMoreContainer.setOnClickListener(new EventDetailsAgendaListener(this, 3));
    }
  }
}
