/*
 * Robolectric UI tests for the universities screen, driven from the app's own start-up.
 * openUniversites writes a universities file and a native-ads file into a fresh temp folder, sets
 * the system property firestore.data to that folder, starts MainActivity and opens the
 * universities destination from the drawer menu. current() finds the shown fragment through the
 * nav host, and view() and list() look up views in it. idle() advances the paused main looper so
 * that posted work runs before each assertion. The tests call openUniversites before any other
 * helper, because the helpers read the activity it sets.
 */
package cg.ongsala.sala.views.universite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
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
import cg.ongsala.sala.adapter.UniversiteRecyclerAdapter;
import cg.ongsala.sala.views.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The tall h1600dp screen lets all rows of these lists (at most six) be laid out, because
 * findViewHolderForAdapterPosition returns null for a row that is off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UniversiteTest {
    /**
     * A JSON array with one visible native ad that has an image, a button text and a link. The
     * last test deletes the link with String.replace, so that exact substring must stay unchanged
     * here.
     */
    private static final String ADS = "[{\"appAdsType\":\"native\",\"image\":\"gs://bucket.example/ads/native1.jpg\","
            + "\"callToActionButtonText\":\"S'inscrire\",\"link\":\"https://pub.example/u\",\"visibility\":true}]";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Replaced on every openUniversites call, so after a reopen the helpers look at the newest
     * activity.
     */
    private MainActivity activity;

    /**
     * Only the name, tel2 and visibility change between entries, and email2 is always empty.
     * Values are concatenated without escaping, so a name containing a quote would produce broken
     * JSON.
     */
    private static String universite(String name, String tel2, boolean visible) {
        return "{\"name\":\"" + name + "\",\"statut\":\"Public\",\"city\":\"Brazzaville\",\"tel\":\"+242 22 281 00 00\","
                + "\"tel2\":\"" + tel2 + "\",\"email\":\"info@univ.example\",\"email2\":\"\",\"address\":\"Boulevard Lyautey\","
                + "\"site\":\"https://univ.example\",\"logo\":\"umng\",\"visibility\":" + visible + "}";
    }

    /** Starts the app on its own data, then opens the universities from the drawer. */
    private UniversiteFragment openUniversites(String universites, String ads) throws Exception {
        // Each call gets a new folder, so a second open within one test starts from fresh files.
        File dir = tmp.newFolder();
        Files.write(new File(dir, "universites.json").toPath(), universites.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "NativeAds.json").toPath(), ads.getBytes(StandardCharsets.UTF_8));
        // This is set before the activity is built on the next line, and every later
        // openUniversites call overwrites it.
        System.setProperty("firestore.data", dir.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Acts as if the drawer item with the universiteFragment id had been tapped.
        activity.binding.navView.getMenu().performIdentifierAction(R.id.universiteFragment, 0);
        idle();
        // Throws ClassCastException if navigation did not end on the universities fragment.
        return (UniversiteFragment) current();
    }

    /**
     * idleFor moves the looper clock forward 100 ms, so tasks delayed by up to 100 ms run as well
     * as those already due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        // The primary navigation fragment is the destination the NavHost is showing now.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_main);
    }

    private <T extends View> T view(int id) {
        // requireView throws if the current fragment has no view yet. The cast to T is unchecked,
        // so a wrong type fails at the caller.
        return current().requireView().findViewById(id);
    }

    private RecyclerView list() {
        return view(R.id.recyclerView);
    }

    private static String title(RecyclerView list, int position) {
        // Throws NullPointerException if the row at that position has not been laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void universitiesListShowsVisibleOnesFiltersByNameAndGoesUp() throws Exception {
        // Three entries, of which the third is hidden, so the list below must count only two.
        openUniversites("[" + universite("Université Marien Ngouabi", "", true) + "," + universite("Institut Ucac", "", true)
                + "," + universite("Université Cachée", "", false) + "]", "[]");
        // A hidden shimmer means loading has finished.
        assertEquals(View.GONE, view(R.id.shimmerLayout).getVisibility());
        assertEquals(2, list().getAdapter().getItemCount());
        // Before any search the rows keep the order of the file, not name order.
        assertEquals("Université Marien Ngouabi", title(list(), 0));
        assertEquals("Institut Ucac", title(list(), 1));

        SearchView search = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        // Mixed case still matches the first name only: the second name has no "univ", and the
        // hidden entry stays out.
        search.setQuery("uNIV", false);
        idle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Université Marien Ngouabi", title(list(), 0));
        // several results come sorted by name
        search.setQuery("", false);
        idle();
        assertEquals("Institut Ucac", title(list(), 0));
        assertEquals("Université Marien Ngouabi", title(list(), 1));
        // These are checked without idle(), so the empty state is set during setQuery itself.
        search.setQuery("zzz", false);
        assertEquals(View.VISIBLE, view(R.id.emptyMessageContainer).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        // Sends the home item through onMenuItemSelected, as the toolbar's Up button would.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(nav().getCurrentDestination().getId() != R.id.universiteFragment);
    }

    @Test
    public void searchBeforeTheUniversitiesLoadDoesNothing() throws Exception {
        // The text is not JSON, so the list never loads and the shimmer stays up.
        openUniversites("not a list", "[]");
        SearchView search = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("univ", false);
        idle();
        // A search made while no data has loaded must leave the loading state as it is.
        assertEquals(View.VISIBLE, view(R.id.shimmerLayout).getVisibility());
    }

    @Test
    public void tappingAUniversityShowsItsDetailsHidesEmptyRowsAndBackPops() throws Exception {
        openUniversites("[" + universite("Université Marien Ngouabi", "", true) + "]", "[]");
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        DetailUniversiteFragment detail = (DetailUniversiteFragment) current();
        assertEquals("Université Marien Ngouabi", detail.universite.getName());
        assertEquals("+242 22 281 00 00", detail.binding.tel.getText().toString());
        // tel2 is empty, so its row is hidden. The same holds for the empty email2 two lines
        // below.
        assertEquals(View.GONE, detail.binding.linearPhon2.getVisibility());
        assertEquals("info@univ.example", detail.binding.mail.getText().toString());
        assertEquals(View.GONE, detail.binding.containerEmail2.getVisibility());
        assertEquals("Boulevard Lyautey", detail.binding.adresse.getText().toString());
        assertEquals("https://univ.example", detail.binding.site.getText().toString());

        // Back pops the detail screen and returns to the list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.universiteFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void adCellsShowNativeAdsBetweenAllUniversitiesAndOpenTheirLinkButLoadNoImageOffline() throws Exception {
        // Only D has a second phone, which is checked on its detail screen further down.
        String five = "[" + universite("A", "", true) + "," + universite("B", "", true) + "," + universite("C", "", true)
                + "," + universite("D", "+242 06 000 00 04", true) + "," + universite("E", "", true) + "]";
        openUniversites(five, ADS);
        assertEquals(5, list().getAdapter().getItemViewType(3));
        // 5 universities plus 1 ad cell gives 6 rows.
        assertEquals(6, list().getAdapter().getItemCount());
        // The titles skip position 3, so D sits at position 4 behind the ad.
        assertEquals("ABCDE", title(list(), 0) + title(list(), 1) + title(list(), 2) + title(list(), 4) + title(list(), 5));
        // The ad timer runs on its own thread and posts the binding to the UI thread (MixedTaskRunnable kind 6).
        Thread.sleep(300);
        idle();
        UniversiteRecyclerAdapter.NativeAdViewHolder ad = (UniversiteRecyclerAdapter.NativeAdViewHolder) list().findViewHolderForAdapterPosition(3);
        assertEquals("S'inscrire", ad.binding.actionButton.getText().toString());
        assertEquals(View.VISIBLE, ad.binding.actionIcon.getVisibility());
        // Glide's CustomViewTarget stores itself under this tag on the view, so a non-null tag
        // means an image load was started.
        assertNotNull(ad.binding.adImage.getTag(R.id.glide_custom_view_target_tag));
        ad.itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://pub.example/u", open.getDataString());
        // Tapping D opens its detail screen, where tel2 is shown in phone2.
        list().findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertEquals("+242 06 000 00 04", ((DetailUniversiteFragment) current()).binding.phone2.getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        list().setAdapter(null); // detaching cancels the adapter's timer

        // Offline, the ad cell is bound but no ad image is requested.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openUniversites(five, ADS);
        Thread.sleep(300);
        idle();
        ad = (UniversiteRecyclerAdapter.NativeAdViewHolder) list().findViewHolderForAdapterPosition(3);
        assertEquals("S'inscrire", ad.binding.actionButton.getText().toString());
        // The ad cell is bound, but no Glide target was attached to the image view.
        assertNull(ad.binding.adImage.getTag(R.id.glide_custom_view_target_tag));
        list().setAdapter(null);

        // an ad with a button text but no link opens nothing
        openUniversites(five, ADS.replace(",\"link\":\"https://pub.example/u\"", ""));
        Thread.sleep(300);
        idle();
        ad = (UniversiteRecyclerAdapter.NativeAdViewHolder) list().findViewHolderForAdapterPosition(3);
        assertEquals("S'inscrire", ad.binding.actionButton.getText().toString());
        ad.itemView.performClick();
        // null means the click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        list().setAdapter(null);
    }
}
