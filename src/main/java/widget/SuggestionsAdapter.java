package widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import search.CursorAdapterBase;
import search.SuggestionFilter;

/**
 * Suggestions of a search view: they come from the suggestion provider that the searchable names,
 * at most 50 a query, and are filtered by a SuggestionFilter whose owner is this adapter.
 */
public class SuggestionsAdapter extends CursorAdapterBase implements SuggestionFilter.FilterOwner {
    public final Context context;
    public final View searchView;
    public final SearchableInfo searchable;

    public SuggestionsAdapter(Context context, View searchView, SearchableInfo searchable) {
        this.context = context;
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Asks the searchable's suggestion provider for query; null when there is no provider.
     */
    public Cursor querySuggestions(SearchableInfo searchable, String query) {
        String authority = searchable == null ? null : searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).query("").fragment("");
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[]{query};
        } else {
            uri.appendPath(query);
        }
        uri.appendQueryParameter("limit", "50");
        return context.getContentResolver().query(uri.build(), null, selection, selectionArgs, null);
    }

    /**
     * The text a suggestion puts in the search box: its query column, else its first text line.
     */
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String query = column(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
        return query != null ? query : column(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    /**
     * Shows newCursor and closes the one it replaces.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        if (newCursor == old) {
            return;
        }
        cursor = newCursor;
        if (old != null) {
            old.close();
        }
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 ? null : cursor.getString(index);
    }
}
