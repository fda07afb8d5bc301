/*
 * Shows the resume's experience entries in a list and hands adding and editing to EditActivity,
 * tagged with the type "experience". Request code 1 starts an add and request code 2 starts an
 * edit. When a result comes back, onActivityResult merges the returned entry into the resume's
 * experiences list and refreshes the list. The edit path puts the list position into the intent
 * and reads the index back from the "id" extra.
 */
package app.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import adapter.EventAdapter;
import adapter.ItemCountVisibilityAdapter;

import cg.ongsala.sala.views.resume.EditActivity;

import java.util.List;

import model.ExperienceItem;
import model.ResumeEntry;
import base.ResumeListFragment;

public class ExperienceFragment extends ResumeListFragment<ExperienceItem> {

    @Override
    public final EventAdapter<ExperienceItem> createViewHolder(View mainView) {
        // The adapter is built on the resume's own list, so items added or changed in
        // onActivityResult show up after refreshList.
        ItemCountVisibilityAdapter vh = new ItemCountVisibilityAdapter(getResume().experiences, this);
        vh.attachEmptyView(mainView);
        return vh;
    }

    @Override
    public final void editItem(int position) {
        Context context = getContext();
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("type", "experience");
        // position must be a valid index into experiences, or get throws.
        ResumeEntry item = getResume().experiences.get(position);
        EditActivity.writeEntryToIntent(intent, position, item);
        // request code 2: edit an existing entry
        startActivityForResult(intent, 2);
    }

    @Override
    public final void addItem() {
        Context context = getContext();
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("type", "experience");
        // request code 1: add a new entry
        startActivityForResult(intent, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<ExperienceItem> items = getResume().experiences;
            ResumeEntry item = EditActivity.readEntryFromIntent(data);
            // A blank item is built with 0 and then filled from the returned entry by copyFrom
            // before it is appended at the end.
            ExperienceItem event = new ExperienceItem(0);
            event.copyFrom(item);
            items.add(event);

            refreshList();
        }
        if(requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // If "id" is missing, the index is -1 and get throws IndexOutOfBoundsException.
            int id = data.getIntExtra("id", -1);
            ExperienceItem event = getResume().experiences.get(id);
            ResumeEntry item = EditActivity.readEntryFromIntent(data);
            event.copyFrom(item);
            refreshList();
        }
        // super runs for every result, including cancelled ones, which leave the list unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
