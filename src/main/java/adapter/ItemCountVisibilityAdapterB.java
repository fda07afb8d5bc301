/*
 * Lists ResumeEventItemF rows and links an empty-state view to them. The view starts visible only
 * when the list is empty, and a VisibilityObserver repeats that check whenever the whole data set
 * is reported changed.
 */
package adapter;

import android.view.View;

import java.util.ArrayList;

import model.ResumeEventItemF;

public final class ItemCountVisibilityAdapterB extends EventAdapter<ResumeEventItemF> {

    public ItemCountVisibilityAdapterB(ArrayList<ResumeEventItemF> results, OnItemClickListener listener) {
        super(results, listener);
    }

    public void attachEmptyView(final View emptyView) {
        emptyView.setVisibility(items.size() == VIEW_TYPE_DEFAULT ? View.VISIBLE : View.GONE);

        registerAdapterDataObserver(new VisibilityObserver(this, emptyView));
    }


}
