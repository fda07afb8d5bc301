/*
 * Binds a list of Evenement to card rows. submitList copies the given list and refreshes every
 * row, and getItemCount reads that copy. onBindViewHolder fills title, city, a formatted date with
 * relative time and an image from Firebase Storage, and attaches share and details listeners that
 * capture the bound event. onCreateViewHolder looks up every required child view and throws if any
 * is missing. addToCalendar is a separate static helper that builds a calendar insert intent from
 * an event's two dates.
 */
package ui.lists;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.RelativeTimeFormatter;
import app.ui.SlideInItemAnimator;

import databinding.ItemEventBinding;
import images.ImageLoadOptions;
import utils.NetworkUtils;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Evenement;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import l3.o0_2;

public final class EventsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final SlideInItemAnimator animator;
    /**
     * Holds the binding of the most recently created row; each holder keeps its own binding, and
     * binding reads that one.
     */
    public ItemEventBinding itemBinding;
    public final FirebaseStorage storage;
    /**
     * Null until the first submitList, which gives zero rows.
     */
    public ArrayList events;

    public final class EventViewHolder extends RecyclerView.ViewHolder {
        public final ItemEventBinding binding;

        public EventViewHolder(ItemEventBinding bindings) {
            super((CardView) bindings.card);
            binding = bindings;
        }
    }

    public EventsAdapter(FragmentActivity fragmentActivity, RecyclerView recyclerView) {
        this.context = fragmentActivity;
        animator = new SlideInItemAnimator(recyclerView);
        storage = FirebaseStorage.getInstance();
    }

    /**
     * Opens the system calendar's insert screen prefilled with this event. getDeadline is the
     * start and getDeadline2 the end; both must be non-null, since Calendar.setTime reads them.
     */
    public static void addToCalendar(FragmentActivity fragmentActivity, Evenement event) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, event.getTitle());
        // Example: place "Hall A" and city "X" give the location "Hall A, X".
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getPlace() + ", " + event.getCity());
        // The body is parsed as HTML, so tags become styled text in the description instead of
        // showing as raw markup.
        intent.putExtra(CalendarContract.Events.DESCRIPTION, Html.fromHtml(event.getBody()));
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(event.getDeadline());
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(event.getDeadline2());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
        fragmentActivity.startActivity(intent);
    }

    public final void submitList(List<Evenement> list) {
        // The copy means later changes to the caller's list do not reach the rows until submitList
        // is called again; a null list throws here.
        events = new ArrayList(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (events == null) {
            return 0;
        }
        return events.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder, which only returns EventViewHolder, so the
        // cast holds.
        EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
        Evenement evenement = (Evenement) events.get(position);
        ItemEventBinding itemEventBinding = eventViewHolder.binding;
        itemEventBinding.title.setText(evenement.getTitle());
        itemEventBinding.city.setText(evenement.getCity());
        Context context = this.context;
        // The pattern is rebuilt on each bind and places the localized event_date_at string
        // between the date and the time.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy " + context.getString(R.string.event_date_at) + " HH:mm");
        Date deadline = ((Evenement) events.get(eventViewHolder.getAdapterPosition())).getDeadline();
        Date now = new Date();
        // The date text is emptied first: if formatting the date or the relative time fails, a
        // recycled row shows no date rather than the previous event's.
        itemEventBinding.date.setText("");
        try {
            // The text reads event_date_on, then the formatted deadline, then " - " and the
            // relative time from now to the deadline.
            itemEventBinding.date.setText(context.getString(R.string.event_date_on) + " " + dateFormat.format(deadline) + " - " + RelativeTimeFormatter.formatRelative(context, now, deadline));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Images live under events/ at the default bucket root, named by the event's image field
        // plus .jpg.
        StorageReference imageRef = this.storage.getReference().child("events/" + ((Evenement) this.events.get(eventViewHolder.getAdapterPosition())).getImage() + ".jpg");
        // A load starts only when connected; Glide shows the placeholder while it runs.
        if (NetworkUtils.isConnected(context)) {
            Glide.with(context).load(imageRef).placeholder(R.drawable.icon_no_job).diskCacheStrategy(ImageLoadOptions.ALL).into(itemEventBinding.image);
        }
        CardView cardView = (CardView) itemEventBinding.card;
        int adapterPosition = eventViewHolder.getAdapterPosition();
        animator.animateItem(cardView, adapterPosition);
        ((LinearLayout) itemEventBinding.containerShare).setOnClickListener(new ShareEventListener(this, evenement));
        ((CardView) itemEventBinding.card).setOnClickListener(new EventDetailsClickListener(this, evenement));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_event, viewGroup, false);
        // missingId is set to each id just before its lookup, so the exception names the first
        // view the item layout lacks. container_1, icon, icon1 and share are required but not kept
        // in the binding.
        int missingId = R.id.city;
        TextView textView = (TextView) o0_2.r(inflate, R.id.city);
        if (textView != null) {
            missingId = R.id.container_1;
            if (((LinearLayout) o0_2.r(inflate, R.id.container_1)) != null) {
                missingId = R.id.container_position_share;
                RelativeLayout relativeLayout = (RelativeLayout) o0_2.r(inflate, R.id.container_position_share);
                if (relativeLayout != null) {
                    missingId = R.id.container_share;
                    LinearLayout linearLayout = (LinearLayout) o0_2.r(inflate, R.id.container_share);
                    if (linearLayout != null) {
                        missingId = R.id.date;
                        TextView textView2 = (TextView) o0_2.r(inflate, R.id.date);
                        if (textView2 != null) {
                            missingId = R.id.icon;
                            if (((ImageView) o0_2.r(inflate, R.id.icon)) != null) {
                                missingId = R.id.icon1;
                                if (((ImageView) o0_2.r(inflate, R.id.icon1)) != null) {
                                    missingId = R.id.icon2;
                                    ImageView imageView = (ImageView) o0_2.r(inflate, R.id.icon2);
                                    if (imageView != null) {
                                        missingId = R.id.image;
                                        ImageView imageView2 = (ImageView) o0_2.r(inflate, R.id.image);
                                        if (imageView2 != null) {
                                            missingId = R.id.share;
                                            if (((TextView) o0_2.r(inflate, R.id.share)) != null) {
                                                missingId = R.id.title;
                                                TextView textView3 = (TextView) o0_2.r(inflate, R.id.title);
                                                if (textView3 != null) {
                                                    CardView card = (CardView) inflate;
                                                    // Overwritten on every creation; EventViewHolder
                                                    // receives this new binding.
                                                    itemBinding = new ItemEventBinding(card, textView, relativeLayout, linearLayout, textView2, imageView, imageView2, textView3);
                                                    animator.animateInitialItem(card);
                                                    return new EventViewHolder(this.itemBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any lookup returns null. For example, a layout without R.id.date throws with
        // that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
