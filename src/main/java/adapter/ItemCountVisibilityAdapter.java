/*
 * Shows ExperienceItem rows and ties an empty-state view to the list. attachEmptyView shows the
 * view at zero items and hides it otherwise, then registers a VisibilityObserver that repeats this
 * check on each notifyDataSetChanged.
 */
package adapter;

import android.view.View;

import java.util.ArrayList;

import model.ExperienceItem;

public final class ItemCountVisibilityAdapter extends EventAdapter<ExperienceItem> {

    public ItemCountVisibilityAdapter(ArrayList<ExperienceItem> results, OnItemClickListener listener) {
        super(results, listener);
    }

    public void attachEmptyView(final View emptyView) {
        emptyView.setVisibility(items.size() == VIEW_TYPE_DEFAULT ? View.VISIBLE : View.GONE);

        registerAdapterDataObserver(new VisibilityObserver(this, emptyView));
    }


}
