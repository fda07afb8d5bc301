/*
 * Covers the events tab. Each test writes an events.json array into a temporary folder, launches
 * MainActivity, waits past the splash and selects Events in the bottom bar. Later steps find
 * fragments straight among the NavHostFragment's children and read their bindings. FORUM is the
 * complete sample event, and the tests build variants of it by text replacement. The tests check
 * which events are listed, the share text, the detail screen's intents and clipboard copy, the
 * hiding of rows for absent fields, the parcelled screen arguments, the full-screen image, and the
 * FAB opening ResumeActivity.
 */
package cg.ongsala.sala.views.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Evenement;
import cg.ongsala.sala.views.MainActivity;
import cg.ongsala.sala.views.resume.ResumeActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.senab.photoview.PhotoView;

import databinding.FragEventBinding;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private static final long START = 4102444800L; // 2100-01-01, ahead of any test run
    /**
     * Sets every field the details screen shows. deadline and deadline2 use the seconds form of a
     * timestamp, START and 3600 s (one hour) later. Tests patch exact substrings of this text, so
     * if it is edited, a replace can silently match nothing.
     */
    private static final String FORUM = "{\"id\":\"a\",\"title\":\"Forum des metiers\",\"body\":\"<b>Venez nombreux</b>\","
            + "\"email\":\"forum@example.org\",\"city\":\"Brazzaville\",\"place\":\"Palais\",\"image\":\"forum\","
            + "\"tel\":\"061234567\",\"host\":\"Mairie\",\"site\":\"https://forum.example.org\","
            + "\"deadline\":{\"seconds\":" + START + "},\"deadline2\":{\"seconds\":" + (START + 3600) + "},"
            + "\"timestamp\":{\"seconds\":1700000000},\"visibility\":true}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;

    /** Starts the app on the given events, waits past the splash and opens Events from the bottom bar. */
    private void openEvents(String... events) throws Exception {
        File dir = tmp.newFolder();
        // The given events are joined into one JSON array; with no arguments the file holds "[]".
        Files.write(new File(dir, "events.json").toPath(), ("[" + String.join(",", events) + "]").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", dir.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The long first wait covers the splash; the 1000 ms after the tab switch lets navigation
        // and the list load finish.
        idle(6000);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.eventsFragment);
        idle(1000);
    }

    private static void idle(long millis) {
        // Advances the paused main looper by the given time, running whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
    }

    /**
     * Scans all child fragments of the host, not only the primary one, and returns the first of
     * the requested type. If none is there it throws an AssertionError naming the class, so a
     * missed navigation fails clearly.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : host().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private int destination() {
        return host().getNavController().getCurrentDestination().getId();
    }

    /**
     * Needs the list laid out; the view holder at position 0 is null otherwise.
     */
    private View firstRow() {
        RecyclerView list = shown(EventsFragment.class).getBinding().recyclerView;
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Taps the first row, lets the navigation run and checks the destination before returning the
     * details fragment.
     */
    private EventsDetailsFragment openDetails() {
        firstRow().performClick();
        idle(1000);
        assertEquals(R.id.eventsDetailsFragment, destination());
        return shown(EventsDetailsFragment.class);
    }

    private static String dateText(long seconds) {
        // Uses the JVM's default locale and time zone. Seconds are multiplied by 1000 because Date
        // takes milliseconds, and the "Le " prefix is three characters long.
        return "Le " + new SimpleDateFormat("dd MMM yyyy à HH:mm").format(new Date(seconds * 1000));
    }

    @Test
    public void listShowsVisibleUpcomingEvents() throws Exception {
        // past differs from FORUM in its id and its deadline2 value; hidden differs in its id and
        // has visibility false. Of the three, only FORUM is listed, so the count is 1.
        String past = FORUM.replace("\"a\"", "\"b\"").replace("\"seconds\":" + (START + 3600), "\"seconds\":946684800");
        String hidden = FORUM.replace("\"a\"", "\"c\"").replace("\"visibility\":true", "\"visibility\":false");
        openEvents(FORUM, past, hidden);

        FragEventBinding binding = shown(EventsFragment.class).getBinding();
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        View row = firstRow();
        assertEquals("Forum des metiers", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Brazzaville", ((TextView) row.findViewById(R.id.city)).getText().toString());
        // The row's date starts with the first deadline followed by " - "; the rest is not
        // checked.
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().toString().startsWith(dateText(START) + " - "));
        assertEquals(View.GONE, binding.shimmerLayout.getVisibility());
        assertEquals(View.GONE, binding.emptyMessageContainer.getVisibility());
    }

    @Test
    public void listWithoutEventsShowsEmptyMessage() throws Exception {
        // With no events, the list never gets an adapter, and the empty message replaces the
        // shimmer.
        openEvents();

        FragEventBinding binding = shown(EventsFragment.class).getBinding();
        assertEquals(View.VISIBLE, binding.emptyMessageContainer.getVisibility());
        assertEquals(View.GONE, binding.shimmerLayout.getVisibility());
        assertNull(binding.recyclerView.getAdapter());
    }

    @Test
    public void shareSendsTitleDateAndLink() throws Exception {
        openEvents(FORUM);

        // The share control sits inside the row, so the click does not open the details.
        firstRow().findViewById(R.id.container_share).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // substring(3) drops "Le ", giving for example "Mairie organise Forum des metiers en date
        // du " plus the date and a full stop. The text must end with the share link.
        assertTrue(text, text.startsWith("Mairie organise Forum des metiers en date du "
                + dateText(START).substring(3) + "."));
        assertTrue(text, text.endsWith("https://share.example/app"));
    }

    @Test
    public void detailsShowEventAndRunItsActions() throws Exception {
        openEvents(FORUM);
        EventsDetailsFragment details = openDetails();

        assertEquals("Forum des metiers", details.binding.title.getText().toString());
        assertEquals("Palais, Brazzaville", details.binding.place.getText().toString());
        assertEquals(dateText(START), details.binding.deadline.getText().toString());
        assertEquals("Mairie", details.binding.host.getText().toString());

        // The calendar intent takes times in milliseconds, so START becomes START * 1000 and the
        // end (START + 3600) * 1000, one hour later.
        details.binding.addToAgenda.performClick();
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("Forum des metiers", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Palais, Brazzaville", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(START * 1000, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals((START + 3600) * 1000, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        // The call button starts ACTION_DIAL with the event's tel as a tel URI.
        details.binding.imageCall.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:061234567", call.getDataString());

        details.binding.webUrl.performClick();
        assertEquals("https://forum.example.org", shadowOf(activity).getNextStartedActivity().getDataString());

        details.binding.emailContainer.performClick();
        // The e-mail click starts an intent that carries the mail intent under EXTRA_INTENT. Its
        // data string is encoded, so it is decoded before comparing.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:forum@example.org", Uri.decode(mail.getDataString()));

        // A long click copies the body; the bold tags are gone from the copied text, and trim
        // drops surrounding whitespace.
        details.binding.textCopy.performLongClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Venez nombreux", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());

        // The close button returns to the events list.
        details.binding.btClose.performClick();
        idle(1000);
        assertEquals(R.id.eventsFragment, destination());
    }

    @Test
    public void detailsHideRowsOfMissingFields() throws Exception {
        // The event has only a title, city, image, deadline2, timestamp and visibility, so every
        // optional row is hidden and the title still shows.
        openEvents("{\"id\":\"d\",\"title\":\"Atelier\",\"city\":\"Dolisie\",\"image\":\"atelier\","
                + "\"deadline2\":{\"seconds\":" + START + "},\"timestamp\":{\"seconds\":1700000000},\"visibility\":true}");
        EventsDetailsFragment details = openDetails();

        assertEquals(View.GONE, details.binding.telContainer.getVisibility());
        assertEquals(View.GONE, details.binding.placeContainer.getVisibility());
        assertEquals(View.GONE, details.binding.webCard.getVisibility());
        assertEquals(View.GONE, details.binding.emailCard.getVisibility());
        assertEquals(View.GONE, details.binding.textCopy.getVisibility());
        assertEquals(View.GONE, details.binding.containerDeadLine.getVisibility());
        assertEquals(View.GONE, details.binding.containerHost.getVisibility());
        assertEquals(View.VISIBLE, details.binding.title.getVisibility());

        // the event, with no first deadline, is parcelled with the screen's arguments and read back
        Parcel parcel = Parcel.obtain();
        // The back-stack entry's arguments are written to a parcel, as when they are saved.
        host().getNavController().getCurrentBackStackEntry().getArguments().writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the bundle that was just written.
        parcel.setDataPosition(0);
        // The Evenement class loader lets getParcelable rebuild the event from the bundle.
        Bundle back = parcel.readBundle(Evenement.class.getClassLoader());
        Evenement event = back.getParcelable("cg.ongsala.sala.evenement");
        assertEquals("Atelier", event.getTitle());
        // A missing first deadline comes back as null, while deadline2 returns as milliseconds.
        assertNull(event.getDeadline());
        assertEquals(START * 1000, event.getDeadline2().getTime());
        parcel.recycle();
    }

    @Test
    public void detailsImageOpensFullScreen() throws Exception {
        openEvents(FORUM);
        // Clicking the details image navigates to the full-screen image destination, which gets
        // FORUM's image name.
        openDetails().binding.image.performClick();
        idle(1000);

        assertEquals(R.id.detailImageEventFragment, destination());
        DetailImageEventFragment image = shown(DetailImageEventFragment.class);
        assertEquals("forum", image.imageName);
        assertTrue(image.binding.imageView instanceof PhotoView);
    }

    @Test
    public void fabOpensResumeBuilder() {
        // The root folder holds no events file. The FAB is clicked straight after setup, with no
        // idle.
        System.setProperty("firestore.data", tmp.getRoot().getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fab).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), started.getComponent().getClassName());
        // Besides the target class, the intent must carry the EXTRA_CIRCULAR_REVEAL_X extra.
        assertTrue(started.hasExtra("EXTRA_CIRCULAR_REVEAL_X"));
    }
}
