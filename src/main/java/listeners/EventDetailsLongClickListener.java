/*
 * The clip is labelled with the event title. Its text is whatever the body view shows at that
 * moment, not a stored field, so the copy matches the screen.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.events.EventsDetailsFragment;

/** Event details: a long press on the description copies it to the clipboard. */
public final class EventDetailsLongClickListener implements View.OnLongClickListener {
    public final EventsDetailsFragment fragment;

    public EventDetailsLongClickListener(EventsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(fragment.event.getTitle(), fragment.binding.body.getText().toString()));
        Toast.makeText(view.getContext(), R.string.events_copied, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
