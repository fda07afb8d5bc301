/*
 * Keeps an empty-state view in step with an EventAdapter's item list, showing it when the list is
 * empty and hiding it otherwise. It also logs the item count at error level.
 */
package adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VisibilityObserver extends RecyclerView.AdapterDataObserver {
    public final EventAdapter adapter;
    public final View view;

    public VisibilityObserver(EventAdapter adapter, View view) { this.adapter = adapter; this.view = view; }

    /**
     * Only the full-change callback is overridden, so range notifications such as
     * notifyItemInserted leave the view as it was.
     */
    @Override
    public void onChanged() {
        if (adapter.items.size() == EventAdapter.VIEW_TYPE_DEFAULT) {
            view.setVisibility(View.VISIBLE);
            Log.e("d", "onChanged:getItemCount() " + adapter.items.size());
        } else {
            view.setVisibility(View.GONE);
            Log.e("d", "onChanged:getItemCount() " + adapter.items.size());
        }
    }
}
