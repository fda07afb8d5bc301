/*
 * Each subclass supplies the adapter over one of the Resume's lists, plus the edit and add
 * actions. onCreateView wires a vertical list, the empty view and the add button, and a tapped
 * row's position comes back through onItemSelected to editItem.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EventAdapter;
import cg.ongsala.sala.R;
import model.ResumeEntry;

/**
 * A step that lists one kind of entry of the Resume: the rows open the entry for editing, the add
 * button adds one, and the empty view shows while there are none.
 */
public abstract class ResumeListFragment<T extends ResumeEntry> extends BaseFragment
        implements EventAdapter.OnItemClickListener {
    /**
     * Null until onCreateView runs, and replaced each time the view is recreated. refreshList
     * needs it to be set.
     */
    public EventAdapter<T> adapter;

    /** Builds the adapter on the resume's list; emptyView is shown while that list is empty. */
    public abstract EventAdapter<T> createViewHolder(View emptyView);

    public abstract void editItem(int position);

    public abstract void addItem();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume_list, container, false);
        RecyclerView list = view.findViewById(R.id.resume_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is handed to the adapter instead of being toggled here, so the adapter
        // decides when it shows.
        adapter = createViewHolder(view.findViewById(R.id.empty_view));
        list.setAdapter(adapter);
        view.findViewById(R.id.fab_add).setOnClickListener(v -> addItem());
        return view;
    }

    /** The adapter's list was changed in place: redraw the rows and the empty view. */
    public void refreshList() {
        // Every row is rebound because no changed range is known.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(int position) {
        editItem(position);
    }
}
