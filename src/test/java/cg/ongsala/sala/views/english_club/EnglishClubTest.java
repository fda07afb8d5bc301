/*
 * Drives the English-clubs screen end to end under Robolectric. Each test writes its own clubs and
 * native-ads JSON into a temporary folder, starts MainActivity on it, opens the list from the
 * drawer and then works on the real views. The helpers share the activity field that openClubs
 * sets, so every test must call openClubs before current, nav or title. The tests cover the list
 * of visible clubs and its search, the empty and not-yet-loaded states, the detail screen with its
 * dial link and back navigation, and the ad cell placed among the clubs with its refresh timer.
 */
package cg.ongsala.sala.views.english_club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TimerTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import ui.lists.ClubsAdapter;

/**
 * The h1600dp qualifier gives a tall screen, so every row of the six-row ad test is laid out;
 * findViewHolderForAdapterPosition gives null for a row that is not bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EnglishClubTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;

    /**
     * Builds one club's JSON with a fixed phone, district, area, address, city and logo; only the
     * name, second phone, hours and visibility vary. Values are concatenated without escaping, so
     * callers must not pass quotes or backslashes. An empty tel2 or horaire is what the detail
     * test expects to hide that row.
     */
    private static String club(String name, String tel2, String horaire, boolean visible) {
        return "{\"club\":\"" + name + "\",\"tel\":\"+242 06 321 00 01\",\"tel2\":\"" + tel2
                + "\",\"arrondissement\":\"Poto-Poto\",\"area\":\"Centre\",\"address\":\"Avenue Foch\","
                + "\"horaire\":\"" + horaire + "\",\"city\":\"Brazzaville\",\"logo\":\"club1\",\"visibility\":" + visible + "}";
    }

    /** Starts the app on its own data, then opens the clubs from the drawer. */
    private EnglishClubFragment openClubs(String clubs, String ads) throws Exception {
        // A fresh folder per call keeps each launch on its own pair of files.
        File dir = tmp.newFolder();
        Files.write(new File(dir, "clubs_anglais.json").toPath(), clubs.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "NativeAds.json").toPath(), ads.getBytes(StandardCharsets.UTF_8));
        // Set before the activity is built, so the app launched next sees this folder.
        System.setProperty("firestore.data", dir.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each idle lets queued main-looper work, such as data delivery and fragment transactions,
        // run before the next step depends on it.
        idle();
        // Opens the clubs by running the drawer's menu action for that destination, not by tapping
        // a view.
        activity.binding.navView.getMenu().performIdentifierAction(R.id.englishClubFragment, 0);
        idle();
        return (EnglishClubFragment) current();
    }

    /**
     * Advances the paused main looper by 100 ms and runs everything that falls due in that window.
     * Posted work and short delays only happen through this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The host's primary navigation fragment is the fragment of the current destination, so after
     * a navigation this returns the new screen.
     */
    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_main);
    }

    /**
     * Reads the title of the row bound at a position. It throws NullPointerException if that row
     * is not laid out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void clubsListShowsVisibleClubsFiltersByNameAndGoesUp() throws Exception {
        // Three clubs, one of them hidden: the list must hold 2 rows, in file order.
        EnglishClubFragment fragment = openClubs("[" + club("Speak Up", "", "", true) + ","
                + club("English Club", "", "", true) + "," + club("English Hidden", "", "", false) + "]", "[]");
        RecyclerView list = fragment.getBinding().recyclerView;
        assertEquals(View.GONE, fragment.getBinding().shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Speak Up", title(list, 0));
        assertEquals("English Club", title(list, 1));

        // The search field is the action view of the toolbar's search item.
        SearchView search = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        // Matching ignores case and looks inside the name. "eNG" keeps English Club and drops
        // Speak Up; English Hidden never reaches the list, so it cannot match.
        search.setQuery("eNG", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The filtered result is read from the adapter's static clubs list.
        assertEquals("English Club", ClubsAdapter.clubs.get(0).getClub());
        // No idle follows, so the switch to the empty message and the hidden list must happen
        // within the query change itself.
        search.setQuery("zzz", false);
        assertEquals(View.VISIBLE, fragment.getBinding().emptyMessageContainer.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Selecting android.R.id.home acts as the toolbar Up button; it must leave the clubs
        // destination.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(nav().getCurrentDestination().getId() != R.id.englishClubFragment);
    }

    @Test
    public void noClubShowsTheEmptyMessage() throws Exception {
        // The only club is hidden, so the loaded list is empty and the empty message takes the
        // place of both the shimmer and the list.
        EnglishClubFragment fragment = openClubs("[" + club("Hidden", "", "", false) + "]", "[]");
        assertEquals(View.GONE, fragment.getBinding().shimmerLayout.getVisibility());
        assertEquals(View.GONE, fragment.getBinding().recyclerView.getVisibility());
        assertEquals(View.VISIBLE, fragment.getBinding().emptyMessageContainer.getVisibility());
    }

    @Test
    public void searchBeforeTheClubsLoadDoesNothing() throws Exception {
        // The file does not hold a JSON array, so no clubs arrive and the shimmer stays up. A
        // search made in that state must leave it showing.
        EnglishClubFragment fragment = openClubs("not a list", "[]");
        SearchView search = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("eng", false);
        idle();
        assertEquals(View.VISIBLE, fragment.getBinding().shimmerLayout.getVisibility());
    }

    @Test
    public void tappingAClubShowsItsDetailsHidesEmptyRowsAndDials() throws Exception {
        EnglishClubFragment fragment = openClubs("[" + club("Speak Up", "", "", true) + "]", "[]");
        // Recorded so the back step can be checked against the same destination.
        int listDestination = nav().getCurrentDestination().getId();
        fragment.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        DetailEnglishClubFragment detail = (DetailEnglishClubFragment) current();
        // The club was built with an empty tel2 and empty horaire, so those two rows are gone
        // while the fixed fields appear as written.
        assertEquals("+242 06 321 00 01", detail.binding.phone.getText().toString());
        assertEquals(View.GONE, detail.binding.linearPhone2.getVisibility());
        assertEquals("Poto-Poto", detail.binding.arrondissement.getText().toString());
        assertEquals("Centre", detail.binding.area.getText().toString());
        assertEquals("Avenue Foch", detail.binding.adresse.getText().toString());
        assertEquals("Brazzaville", detail.binding.city.getText().toString());
        assertEquals(View.GONE, detail.getView().findViewById(R.id.linear_horaire).getVisibility());
        // the list's observers went with its view
        assertFalse(fragment.viewModel.repository.getData().hasObservers());

        // The phone text carries link spans. Clicking the first one starts an ACTION_VIEW intent
        // with a tel URI, and the shadow activity records that intent.
        URLSpan[] links = detail.binding.phone.getUrls();
        links[0].onClick(detail.binding.phone);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        // Back from the detail pops to the list destination recorded before the tap.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(listDestination, nav().getCurrentDestination().getId());
    }

    @Test
    public void adCellsShowNativeAdsBetweenAllClubsAndOpenTheirLink() throws Exception {
        // Five clubs and one native ad make 6 rows. The ad takes position 3, so A, B and C sit at
        // 0 to 2 and D and E at 4 and 5; view type 5 marks the ad row. Only club D has a second
        // phone, which is checked after tapping row 4.
        EnglishClubFragment fragment = openClubs("[" + club("A", "", "", true) + "," + club("B", "", "", true) + ","
                + club("C", "", "", true) + "," + club("D", "+242 06 000 00 04", "", true) + "," + club("E", "", "", true) + "]",
                "[{\"appAdsType\":\"native\",\"image\":\"gs://storage-bucket.example/ads/native1.jpg\","
                        + "\"callToActionButtonText\":\"Voir\",\"link\":\"https://pub.example/x\",\"visibility\":true}]");
        RecyclerView list = fragment.getBinding().recyclerView;
        assertEquals(5, list.getAdapter().getItemViewType(3));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("ABCDE", title(list, 0) + title(list, 1) + title(list, 2) + title(list, 4) + title(list, 5));
        // a rebound ad cell keeps one refresh task: the earlier one is cancelled
        ClubsAdapter adapter = fragment.clubAdapter;
        // Rebinding the ad row schedules a new refresh task on the adapter's timer.
        adapter.notifyItemChanged(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // purge removes cancelled tasks from the timer's queue and returns how many it removed, so
        // a positive count shows that the first task was cancelled.
        assertTrue(adapter.timer.purge() > 0);
        // The ad timer runs on its own thread and posts the binding to the UI thread.
        Thread.sleep(300);
        idle();
        // Once the timer's post has run, the ad row shows the call-to-action text and, because the
        // ad has a link, the link icon.
        ClubsAdapter.AdViewHolder ad = (ClubsAdapter.AdViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("Voir", ad.binding.actionButton.getText().toString());
        assertEquals(View.VISIBLE, ad.binding.linkIcon.getVisibility());
        // Clicking the ad starts an intent whose data is the ad's link.
        ad.itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://pub.example/x", open.getDataString());

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        // Row 4 is club D, whose tel2 fills the second phone row.
        assertEquals("+242 06 000 00 04", ((DetailEnglishClubFragment) current()).binding.phone2.getText().toString());
        // leaving the list stopped its ad timer
        assertThrows(IllegalStateException.class, () -> adapter.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }
}
