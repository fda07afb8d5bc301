/*
 * Drives the app's jobs screen end to end under Robolectric. Each test writes a jobs file and an
 * events file into a temporary folder and sets the firestore.data system property to that folder.
 * It then starts MainActivity, advances the main looper and lands on the jobs list. Helpers lay
 * the RecyclerView out at a fixed size so rows can be read and clicked, open the details sheet
 * from a row, and read back the clipboard and the next started intent. The fixed data mixes
 * expired, hidden and open entries, so list contents, order, badges, filtering and the details
 * actions can all be checked against known counts.
 */
package cg.ongsala.sala.views.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.FragmentTimeFormatter;

import ui.lists.JobsAdapter;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Epoch seconds, fixed once when the class loads. Every deadline and timestamp below is an
     * offset from it, so time spent running tests only moves deadlines closer.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    /**
     * Seconds in a day, in the same unit as NOW.
     */
    private static final long DAY = 86400;

    /**
     * Builds one job object in JSON, with deadline and timestamp as {seconds: n} objects. The more
     * argument is spliced in verbatim before the closing brace, so it must be empty or start with
     * a comma. The company is always "Societe " plus the id, and the body is fixed HTML.
     */
    private static String job(int id, String title, long deadline, boolean visible, String more) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"company\":\"Societe " + id + "\",\"image\":\"job1\","
                + "\"body\":\"<p>Conduite <b>poids lourds</b></p>\",\"deadline\":{\"seconds\":" + deadline + "},"
                + "\"timestamp\":{\"seconds\":" + NOW + "},\"visibility\":" + visible + more + "}";
    }

    /**
     * The only job with tel, email, site, contract, city and category fields. Its deadline is two
     * days plus an hour ahead, so even after some seconds pass it still stays above the two-day
     * mark.
     */
    private static final String CHAUFFEUR = job(2, "Chauffeur", NOW + 2 * DAY + 3600, true,
            ",\"tel\":\"061234567\",\"email\":\"rh@trans.example\",\"site\":\"https://trans.example/job\","
                    + "\"contract\":\"CDI\",\"city\":\"Brazzaville\",\"category\":\"Transport\"");
    /**
     * Five jobs: id 3 expired an hour ago and id 4 is hidden, which leaves three open visible
     * jobs. By deadline they are Chauffeur at 2 days, Stagiaire at 10 and Comptable at 65, the
     * order the list is expected to show.
     */
    private static final String JOBS = "[" + job(1, "Comptable", NOW + 65 * DAY, true, "") + ","
            + CHAUFFEUR + "," + job(3, "Expire", NOW - 3600, true, "") + ","
            + job(4, "Cache", NOW + DAY, false, "") + "," + job(5, "Stagiaire", NOW + 10 * DAY, true, "") + "]";
    /**
     * Three events whose deadline sits under deadline2. Event a is open and visible, b ended a day
     * ago and c is hidden, so only a should count toward the events badge.
     */
    private static final String EVENTS = "[{\"id\":\"a\",\"deadline2\":{\"seconds\":" + (NOW + DAY) + "},\"visibility\":true},"
            + "{\"id\":\"b\",\"deadline2\":{\"seconds\":" + (NOW - DAY) + "},\"visibility\":true},"
            + "{\"id\":\"c\",\"deadline2\":{\"seconds\":" + (NOW + DAY) + "},\"visibility\":false}]";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app on the given jobs, waits past the splash and shows the jobs list. */
    private void start(String jobs) throws Exception {
        // Each call gets a fresh folder, so tests never see each other's files.
        File dir = tmp.newFolder();
        Files.write(new File(dir, "emplois.json").toPath(), jobs.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "events.json").toPath(), EVENTS.getBytes(StandardCharsets.UTF_8));
        // Set before the activity is built, so the folder is named by the time the app starts.
        System.setProperty("firestore.data", dir.getPath());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Advances only Robolectric's virtual clock; no real time passes.
        idle(6000);
        // The start destination may not be the jobs list. Selecting the bottom navigation item
        // moves there, and one more second lets the switch finish.
        if (host().getNavController().getCurrentDestination().getId() != R.id.jobsFragment) {
            ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.jobsFragment);
            idle(1000);
        }
    }

    /**
     * Runs the main-looper tasks due within millis of virtual time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
    }

    /**
     * Takes the nav host's primary navigation fragment, that is, the current destination. The cast
     * fails if any other screen is showing.
     */
    private JobsFragment jobs() {
        return (JobsFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * RecyclerView creates and binds view holders only during layout. The list is therefore
     * measured and laid out at a fixed 1080x1920 on every call; without this,
     * findViewHolderForAdapterPosition would find no rows.
     */
    private RecyclerView list() {
        RecyclerView list = jobs().requireView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads a TextView in the row bound at adapter position row. Throws if that row does not fit
     * within the 1920-pixel height.
     */
    private String text(int row, int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row container and checks that the progress bar shows at once and is gone after a
     * second of looper time. It then takes the first child fragment of the jobs screen as the
     * sheet, which relies on the sheet being that screen's only child fragment.
     */
    private JobDetailsFragment openDetails(int row) {
        list().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.container).performClick();
        assertEquals(View.VISIBLE, jobs().progressBar.getVisibility());
        idle(1000);
        assertEquals(View.GONE, jobs().progressBar.getVisibility());
        return (JobDetailsFragment) jobs().getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Text of the first item in the current primary clip; throws if nothing has been copied.
     */
    private static String clip() {
        ClipboardManager clipboard = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Pops the next intent recorded by the application's startActivity, or null when none is
     * pending. Each call consumes one intent, so calls must line up with the clicks that start
     * activities.
     */
    private static Intent started() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsVisibleOpenJobsEarliestFirstAndBackFinishes() throws Exception {
        start(JOBS);
        assertEquals(R.id.jobsFragment, NavHostFragment.findNavController(jobs()).getCurrentDestination().getId());
        // Three of the five jobs are open and visible, and rows follow deadline order.
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Chauffeur", text(0, R.id.title));
        assertEquals("Societe 2", text(0, R.id.societe));
        // Two days and one hour from NOW reads as "2 jours".
        assertEquals("Expire dans 2 jours", text(0, R.id.date));
        assertEquals("Stagiaire", text(1, R.id.title));
        assertEquals("Comptable", text(2, R.id.title));
        // Sixty-five days is shown in months: "2 mois".
        assertEquals("Expire dans 2 mois", text(2, R.id.date));
        View root = jobs().requireView();
        // Once data is loaded, the shimmer placeholder and the empty message are both hidden.
        assertEquals(View.GONE, root.findViewById(R.id.shimmerLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.emptyMessageContainer).getVisibility());
        // with no activity the formatter uses the texts of its last call
        assertEquals("Expire dans 2 jours", FragmentTimeFormatter.formatRelative(null, new Date(), new Date((NOW + 2 * DAY + 3600) * 1000)));

        // a tap on a row whose position is being updated is ignored
        RecyclerView rows = list();
        // The row view is captured before notifyDataSetChanged, after which its adapter position
        // stays unknown until the next layout.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        rows.getAdapter().notifyDataSetChanged();
        row.findViewById(R.id.container).performClick();
        // The progress bar staying hidden shows that no details were opened.
        assertEquals(View.GONE, jobs().progressBar.getVisibility());

        // Back on the jobs list is not consumed by navigation, so the activity finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOpenJobShowsTheEmptyMessage() throws Exception {
        // A single expired job leaves nothing to list.
        start("[" + job(3, "Expire", NOW - 3600, true, "") + "]");
        View root = jobs().requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyMessageContainer).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.shimmerLayout).getVisibility());
    }

    /** Cosine of the icon's final rotation: -1 when turned to -180 degrees, 1 when upright. */
    private static float iconTurn(View icon) {
        // Replays the icon's current animation from time 0 to time 1000 on a 10x10 size. This
        // assumes the animation ends within a second, so the transformation is its final one. For
        // a pure rotation, MSCALE_X is the cosine of the angle, which is how the documented values
        // arise.
        Animation animation = icon.getAnimation();
        animation.initialize(10, 10, 10, 10);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(1000, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void filterToggleSwitchesBetweenFilteredAndDefaultList() throws Exception {
        start(JOBS);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View filter = toolbar.getMenu().findItem(R.id.action_jobs_filter).getActionView();
        // Kept to show that toggling swaps in a new adapter rather than changing this one.
        RecyclerView.Adapter<?> before = list().getAdapter();

        filter.performClick();
        idle(500);
        assertNotSame(before, list().getAdapter());
        // The filtered adapter holds a CopyOnWriteArrayList, which tells it apart from the default
        // one; Chauffeur still comes first.
        assertTrue(((JobsAdapter) list().getAdapter()).jobs instanceof CopyOnWriteArrayList);
        assertEquals("Chauffeur", text(0, R.id.title));
        // The icon ended its turn at -180 degrees.
        assertEquals(-1f, iconTurn(filter), 0.001f);

        filter.performClick();
        idle(500);
        // The second click returns to the default list with all three open jobs and the icon
        // upright.
        assertFalse(((JobsAdapter) list().getAdapter()).jobs instanceof CopyOnWriteArrayList);
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals(1f, iconTurn(filter), 0.001f);

        // a menu rebuilt by the activity still has the filter
        activity.invalidateOptionsMenu();
        // The action view is looked up again because the rebuilt menu may hold a new one; its
        // click must still switch to the filtered list.
        idle(100);
        toolbar.getMenu().findItem(R.id.action_jobs_filter).getActionView().performClick();
        idle(500);
        assertTrue(((JobsAdapter) list().getAdapter()).jobs instanceof CopyOnWriteArrayList);
    }

    @Test
    public void rowOpensDetailsSheetWhoseActionsDialMailBrowseAndCopy() throws Exception {
        start(JOBS);
        // Row 0 is Chauffeur, the job with every contact field.
        JobDetailsFragment sheet = openDetails(0);
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("Chauffeur", sheet.titleView.getText().toString());
        assertEquals("061234567", sheet.telView.getText().toString());
        assertEquals("rh@trans.example", sheet.emailView.getText().toString());
        assertEquals("CDI", sheet.contractView.getText().toString());
        assertEquals("Brazzaville", sheet.placeView.getText().toString());
        assertEquals("Transport", sheet.categoryView.getText().toString());
        // The web row shows a fixed label, not the URL itself.
        assertEquals("Plus d'informations", sheet.webUrlView.getText().toString());
        // The body's HTML is shown as plain text; trim drops any trailing whitespace the rendering
        // adds.
        assertEquals("Conduite poids lourds", sheet.bodyView.getText().toString().trim());
        assertEquals("Expire dans 2 jours", sheet.deadlineView.getText().toString());

        // The call button opens the dialer with a tel: URI rather than placing the call.
        sheet.callButton.performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:061234567", dial.getDataString());

        // no mail app: nothing starts
        sheet.emailView.performClick();
        assertNull(started());
        // Registers an activity with a default-category ACTION_SENDTO filter for mailto, so a mail
        // app now resolves.
        ComponentName mail = new ComponentName("mail.example", "mail.example.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
        // With a mail app present, the email button addresses the job's email and uses the title
        // as subject.
        sheet.emailButton.performClick();
        Intent send = started();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("rh@trans.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Chauffeur", send.getStringExtra(Intent.EXTRA_SUBJECT));

        sheet.webButton.performClick();
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://trans.example/job", web.getDataString());

        // Tapping the phone and email cards, and long-pressing the body, each copy their text and
        // show a toast naming what was copied.
        sheet.telCard.performClick();
        assertEquals("061234567", clip());
        assertEquals("contact copié", ShadowToast.getTextOfLatestToast());
        sheet.emailCard.performClick();
        assertEquals("rh@trans.example", clip());
        assertEquals("email copié", ShadowToast.getTextOfLatestToast());
        sheet.textCopy.performLongClick();
        assertEquals("Conduite poids lourds", clip());
        assertEquals("text copié", ShadowToast.getTextOfLatestToast());

        // Closing dismisses the sheet and removes it from the jobs screen's child fragments.
        sheet.getDialog().findViewById(R.id.bt_close).performClick();
        idle(500);
        assertTrue(jobs().getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void detailsOfAJobWithoutContactsShowNoThingAndHideTheirRows() throws Exception {
        start(JOBS);
        // Row 1 is Stagiaire, whose JSON has no tel, email, site, contract, city or category.
        JobDetailsFragment sheet = openDetails(1);
        assertEquals("Stagiaire", sheet.titleView.getText().toString());
        // Every missing field shows the no_thing string, and the matching row or card is hidden.
        String none = activity.getString(R.string.no_thing);
        assertEquals(none, sheet.telView.getText().toString());
        assertEquals(none, sheet.emailView.getText().toString());
        assertEquals(none, sheet.contractView.getText().toString());
        assertEquals(none, sheet.placeView.getText().toString());
        assertEquals(none, sheet.categoryView.getText().toString());
        assertEquals(none, sheet.webUrlView.getText().toString());
        assertEquals(View.GONE, sheet.telContainer.getVisibility());
        assertEquals(View.GONE, sheet.emailCard.getVisibility());
        assertEquals(View.GONE, sheet.contractCard.getVisibility());
        assertEquals(View.GONE, sheet.placeContainer.getVisibility());
        assertEquals(View.GONE, sheet.webCard.getVisibility());

        // the sheet restored with the activity shows the same job
        activity = controller.recreate().get();
        // recreate yields a new activity instance, so the field is reassigned and the sheet is
        // looked up again.
        idle(1000);
        sheet = (JobDetailsFragment) jobs().getChildFragmentManager().getFragments().get(0);
        assertEquals("Stagiaire", sheet.titleView.getText().toString());
        assertEquals(none, sheet.telView.getText().toString());
    }

    @Test
    public void badgesCountOpenJobsAndEventsAndAreRecreatedOnResume() throws Exception {
        start(JOBS);
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        // The jobs badge counts the three open visible jobs; the events badge counts only event a.
        assertEquals(3, nav.getBadge(R.id.jobsFragment).getNumber());
        assertTrue(nav.getBadge(R.id.jobsFragment).isVisible());
        assertEquals(1, nav.getBadge(R.id.eventsFragment).getNumber());

        // Stopping the activity removes both badges.
        controller.pause().stop();
        assertNull(nav.getBadge(R.id.jobsFragment));
        assertNull(nav.getBadge(R.id.eventsFragment));

        // Resuming rebuilds them with the same counts once the looper has run.
        controller.restart().resume();
        idle(500);
        assertEquals(3, nav.getBadge(R.id.jobsFragment).getNumber());
        assertEquals(1, nav.getBadge(R.id.eventsFragment).getNumber());
    }
}
