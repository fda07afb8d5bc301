/*
 * Shows ProjectItem rows with the subtitle hidden and drives an empty-state view. The empty view
 * is visible at zero items and gone otherwise, checked once on attach and again by a
 * VisibilityObserver on each full data change.
 */
package adapter;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import model.ProjectItem;

public final class ItemCountLoggingAdapter extends EventAdapter<ProjectItem> {

    public ItemCountLoggingAdapter(ArrayList<ProjectItem> results, OnItemClickListener listener) {
        super(results, listener);
    }

    @Override
    public void onViewHolderCreated(EventViewHolder viewHolder) {
        // GONE takes the subtitle out of the row's layout; binding still writes its text.
        viewHolder.subtitle.setVisibility(View.GONE);
    }

    public void attachEmptyView(final View emptyView) {
        if (items.size() == VIEW_TYPE_DEFAULT) {
            emptyView.setVisibility(View.VISIBLE);
            Log.e("b", "onChanged:getItemCount() " + items.size());
        } else {
            emptyView.setVisibility(View.GONE);
            Log.e("b", "onChanged:getItemCount() " + items.size());
        }

        // Each call registers another observer on the same adapter.
        registerAdapterDataObserver(new VisibilityObserver(this, emptyView));
    }


}
