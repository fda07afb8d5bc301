/*
 * Shares one event as plain text. It builds the same date pattern that EventsAdapter uses for its
 * rows, formats the event's deadline with it, and starts ACTION_SEND with the host, a localized
 * message, the title and the date.
 */
package ui.lists;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Evenement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ShareEventListener implements View.OnClickListener {
    public final EventsAdapter adapter;
    public final Evenement event;

    public ShareEventListener(EventsAdapter adapter, Evenement event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        EventsAdapter adapter = this.adapter;
        StringBuilder sb = new StringBuilder("dd MMM yyyy ");
        Context context = adapter.context;
        sb.append(context.getString(R.string.event_date_at));
        sb.append(" HH:mm");
        DateFormat dateFormat = new SimpleDateFormat(sb.toString());
        Evenement event = this.event;
        Date deadline = event.getDeadline();
        event.getDeadline2();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SALA - Evenement");
        // The text reads host, event_message_1, title, " en date du " and the formatted deadline,
        // then a line with the link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, event.getHost() + " " + context.getString(R.string.event_message_1) + " " + event.getTitle() + " en date du " + dateFormat.format(deadline) + ". \n Plus de d\u00e9tail sur Sala : https://share.example/app");
        // The context is the FragmentActivity given to EventsAdapter, so the intent starts without
        // a new-task flag.
        context.startActivity(shareIntent);
    }
}
