/*
 * Feeds search suggestions to a SuggestionsAdapter through Android's Filter. performFiltering runs
 * the adapter's suggestion query off the UI thread and wraps the cursor and its row count in
 * FilterResults. publishResults then hands any newly arrived cursor to the adapter. The owner
 * field must hold a SuggestionsAdapter before filtering starts, since every method casts it.
 */
package search;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SuggestionsAdapter;

public final class SuggestionFilter extends Filter {
    public FilterOwner owner;

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        SuggestionsAdapter sa = (SuggestionsAdapter) owner;
        return sa.convertToString(cursor);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
            SuggestionsAdapter sa = (SuggestionsAdapter) owner;
            String query = constraint == null ? "" : constraint.toString();

            final View searchView = sa.searchView;
            Cursor cursor = null;
            // The query runs only while the search view and its window are both visible; otherwise
            // the cursor stays null and zero results are returned.
            if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
                try {
                    cursor = sa.querySuggestions(sa.searchable, query);
                    if (cursor != null) {
                        // Reading the count here makes a cursor that loads lazily do its work
                        // inside this try, so a failing query is caught now.
                        cursor.getCount();
                    }
                } catch (RuntimeException e) {
                    Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                    cursor = null;
                }
            }
        FilterResults fr = new FilterResults();
        if (cursor != null) {
            fr.count = cursor.getCount();
            fr.values = cursor;
        } else {
            fr.count = 0;
            fr.values = null;
        }
        return fr;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        FilterOwner currentOwner = owner;
            Cursor cursor = ((CursorOwner) currentOwner).cursor;

            final Object values = results.values;
            // Null results, from a skipped or failed query, are ignored, and so is the cursor the
            // adapter already holds, so the current suggestions stay.
            if (values != null && values != cursor) {

                final Cursor newCursor = (Cursor) values;
                SuggestionsAdapter sa = (SuggestionsAdapter) currentOwner;
                sa.changeCursor(newCursor);
        }
    }

    public interface FilterOwner {
    }
}
