/*
 * Binds a list of ResumeEntry items into RecyclerView rows built from one shared layout.
 * onCreateViewHolder inflates a row, caches its four text views on an EventViewHolder and gives
 * that holder the adapter's click listener. onBindViewHolder then copies one item's four text
 * fields into those cached views.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;

import java.util.ArrayList;
import java.util.List;

import model.ResumeEntry;

public abstract class EventAdapter<T extends ResumeEntry> extends RecyclerView.Adapter {
    public final List<T> items;
    public final OnItemClickListener listener;

    public static final int VIEW_TYPE_DEFAULT = 0;

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

    public EventAdapter(ArrayList<T> results, OnItemClickListener listener) {
        // The caller's list is kept by reference, not copied, so edits to it appear on the next
        // bind once the adapter is notified.
        this.items = results;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final  void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because the final onCreateViewHolder always returns an EventViewHolder.
        EventViewHolder vH = (EventViewHolder) viewHolder;
        T currentItem = items.get(position);

        vH.itemView.setTag(position);
        vH.title.setText(currentItem.title);
        vH.detail.setText(currentItem.details);
        vH.subtitle.setText(currentItem.subtitle);
        vH.description.setText(currentItem.description);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself, while the
        // parent still resolves the layout params.
        View v =
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.item_resume_event, viewGroup, false);
        EventViewHolder viewHolder = new EventViewHolder(v);
        viewHolder.title = v.findViewById(R.id.title);
        viewHolder.detail = v.findViewById(R.id.detail);
        viewHolder.subtitle = v.findViewById(R.id.subtitle);
        viewHolder.description = v.findViewById(R.id.description);

        viewHolder.listener = this.listener;
        v.setOnClickListener(viewHolder);

        // Runs last, so overrides see the text views and listener already set; the default does
        // nothing.
        onViewHolderCreated(viewHolder);

        return viewHolder;
    }

    public void onViewHolderCreated(EventViewHolder viewHolder) {

    }
}
