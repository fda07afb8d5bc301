package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public EventAdapter.OnItemClickListener listener;
    public TextView title, detail, subtitle, description;

    public EventViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The position comes from getAdapterPosition() at click time, not from the tag set during binding.
     */
    @Override
    public final void onClick(View view) {
        int position = getAdapterPosition();
        listener.onItemSelected(position);
    }
}
