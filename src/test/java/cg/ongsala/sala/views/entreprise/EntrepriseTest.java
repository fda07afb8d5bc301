/*
 * Drives the companies screen end to end under Robolectric. Each test writes an entreprises.json
 * and a NativeAds.json into a temporary folder, launches MainActivity on them, opens the list from
 * the drawer and then inspects and clicks the real views. The helpers depend on the activity field
 * that openEntreprises fills, so that call must come first. The tests cover the list of visible
 * companies and its search, the empty and not-yet-loaded states, the detail screen with its HTML
 * description, link rows and back navigation, and the banner row with its timer.
 */
package cg.ongsala.sala.views.entreprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import ui.lists.EntrepriseAdapter;

/**
 * The tall h1600dp screen keeps all six rows of the ad test bound, so
 * findViewHolderForAdapterPosition finds the rows at 4 and 5 instead of returning null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EntrepriseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;

    /**
     * The description is inserted as a raw JSON literal, so callers pass "null" for none or a
     * quoted string. The other values are quoted here without escaping. An empty email2 is the
     * case that hides the second e-mail row.
     */
    private static String entreprise(String name, String description, String email2, boolean visible) {
        return "{\"name\":\"" + name + "\",\"activity\":\"BTP\",\"city\":\"Brazzaville\",\"description\":" + description
                + ",\"address\":\"Avenue de la Paix\",\"tel\":\"+242 06 000 00 01\",\"site\":\"https://acme.example\","
                + "\"email\":\"contact@acme.example\",\"email2\":\"" + email2 + "\",\"logo\":\"acme\",\"visibility\":" + visible + "}";
    }

    /** Starts the app on its own data, then opens the companies from the drawer. */
    private EntrepriseFragment openEntreprises(String entreprises, String ads) throws Exception {
        // Each call gets its own folder, so one launch never reads another's files.
        File dir = tmp.newFolder();
        Files.write(new File(dir, "entreprises.json").toPath(), entreprises.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "NativeAds.json").toPath(), ads.getBytes(StandardCharsets.UTF_8));
        // Must be set before the activity is built, so the app launched next sees this folder.
        System.setProperty("firestore.data", dir.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Runs the drawer menu action for the companies destination, then idles so the navigation
        // and the data load finish.
        activity.binding.navView.getMenu().performIdentifierAction(R.id.entrepriseFragment, 0);
        idle();
        return (EntrepriseFragment) current();
    }

    /**
     * Moves the paused main looper forward 100 ms, running posted work and short delays that fall
     * due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The NavHostFragment's primary navigation fragment is the one showing the current
     * destination.
     */
    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_main);
    }

    /**
     * Fails with NullPointerException when the row at that position is not laid out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void companiesListShowsVisibleCompaniesFiltersByNameAndGoesUp() throws Exception {
        // Two visible companies and one hidden one give 2 rows, in file order.
        EntrepriseFragment fragment = openEntreprises("[" + entreprise("Acme Congo", "null", "", true) + ","
                + entreprise("Brasco", "null", "", true) + "," + entreprise("Acme Hidden", "null", "", false) + "]", "[]");
        RecyclerView list = fragment.getBinding().recyclerView;
        assertEquals(View.GONE, fragment.getBinding().shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Acme Congo", title(list, 0));
        assertEquals("Brasco", title(list, 1));

        SearchView search = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        // The filter ignores case and matches inside the name: "aCM" keeps Acme Congo and drops
        // Brasco, and Acme Hidden was never listed.
        search.setQuery("aCM", false);
        idle();
        assertEquals(1, fragment.getBinding().recyclerView.getAdapter().getItemCount());
        // The adapter's static entreprises list is not typed as Entreprise, so the element is cast
        // before reading its name.
        assertEquals("Acme Congo", ((cg.ongsala.sala.model.Entreprise) EntrepriseAdapter.entreprises.get(0)).getName());
        // The empty message and the hidden list are checked with no idle, so they must change in
        // the same call as the query.
        search.setQuery("zzz", false);
        assertEquals(View.VISIBLE, fragment.getBinding().emptyMessageContainer.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // android.R.id.home is the Up button; selecting it must take the app off the companies
        // destination.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(nav().getCurrentDestination().getId() != R.id.entrepriseFragment);
    }

    @Test
    public void noCompanyShowsTheEmptyMessage() throws Exception {
        // The only company is hidden, so after loading the list is empty and only the empty
        // message shows.
        EntrepriseFragment fragment = openEntreprises("[" + entreprise("Hidden", "null", "", false) + "]", "[]");
        assertEquals(View.GONE, fragment.getBinding().shimmerLayout.getVisibility());
        assertEquals(View.GONE, fragment.getBinding().recyclerView.getVisibility());
        assertEquals(View.VISIBLE, fragment.getBinding().emptyMessageContainer.getVisibility());
    }

    @Test
    public void searchBeforeTheCompaniesLoadDoesNothing() throws Exception {
        // The data is not a JSON array, so no companies ever load. The search must leave the
        // shimmer visible.
        EntrepriseFragment fragment = openEntreprises("not a list", "[]");
        SearchView search = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("acm", false);
        idle();
        assertEquals(View.VISIBLE, fragment.getBinding().shimmerLayout.getVisibility());
    }

    @Test
    public void tappingACompanyShowsItsDetailsHidesEmptyRowsAndBackReturns() throws Exception {
        // Acme has an HTML description and no second e-mail, while Brasco has no description and a
        // second e-mail, so the two taps cover both outcomes of each row rule.
        EntrepriseFragment fragment = openEntreprises("[" + entreprise("Acme", "\"<b>Leader</b> du BTP\"", "", true) + ","
                + entreprise("Brasco", "null", "rh@brasco.example", true) + "]", "[]");
        int listDestination = nav().getCurrentDestination().getId();
        fragment.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        DetailEntrepriseFragment detail = (DetailEntrepriseFragment) current();
        // The description is rendered as HTML, so the tags disappear: "<b>Leader</b> du BTP" reads
        // "Leader du BTP".
        assertEquals("Leader du BTP", detail.binding.description.getText().toString());
        // the list's observers went with its view
        assertFalse(fragment.viewModel.repository.getData().hasObservers());
        assertEquals("Avenue de la Paix", detail.binding.tvAdresse.getText().toString());
        assertEquals("+242 06 000 00 01", detail.binding.tvPhone.getText().toString());
        assertEquals("https://acme.example", detail.binding.tvSite.getText().toString());
        assertEquals("contact@acme.example", detail.binding.tvEmail1.getText().toString());
        // Acme's empty email2 hides the second e-mail row.
        assertEquals(View.GONE, detail.binding.containerEmail2.getVisibility());
        // The rows are links: dialer, mail app, browser.
        detail.binding.tvPhone.getUrls()[0].onClick(detail.binding.tvPhone);
        // getNextStartedActivity takes the recorded intents in order, so each check must follow
        // its own click.
        assertEquals("tel", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        detail.binding.tvEmail1.getUrls()[0].onClick(detail.binding.tvEmail1);
        assertEquals("mailto", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        detail.binding.tvSite.getUrls()[0].onClick(detail.binding.tvSite);
        // The site link opens the address exactly as stored.
        assertEquals("https://acme.example", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Back pops to the list destination saved before the tap.
        assertEquals(listDestination, nav().getCurrentDestination().getId());

        // No description shows the placeholder text.
        ((EntrepriseFragment) current()).getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        detail = (DetailEntrepriseFragment) current();
        // Brasco's null description falls back to the no_thing_1 string, and its non-empty email2
        // makes the second e-mail row visible.
        assertEquals(activity.getString(R.string.no_thing_1), detail.binding.description.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.containerEmail2.getVisibility());
    }

    @Test
    public void adCellsShowNativeAdsBetweenAllCompaniesAndOpenTheirLink() throws Exception {
        // Five companies plus one native ad. D's description "Dé" checks that non-ASCII text
        // survives the UTF-8 file and reaches the detail screen.
        EntrepriseFragment fragment = openEntreprises("[" + entreprise("A", "null", "", true) + "," + entreprise("B", "null", "", true) + ","
                + entreprise("C", "null", "", true) + "," + entreprise("D", "\"Dé\"", "", true) + "," + entreprise("E", "null", "", true) + "]",
                "[{\"appAdsType\":\"native\",\"image\":\"gs://storage-bucket.example/ads/native1.jpg\","
                        + "\"callToActionButtonText\":\"Voir\",\"link\":\"https://pub.example/x\",\"visibility\":true}]");
        RecyclerView list = fragment.getBinding().recyclerView;
        // The ad sits at position 3 with view type 5, making 5 + 1 = 6 rows. The companies fill 0
        // to 2 and 4 to 5.
        assertEquals(5, list.getAdapter().getItemViewType(3));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("ABCDE", title(list, 0) + title(list, 1) + title(list, 2) + title(list, 4) + title(list, 5));
        // a rebound ad row keeps one refresh task: the earlier one is cancelled
        EntrepriseAdapter adapter = fragment.entrepriseAdapter;
        // Rebinding the banner row schedules a new refresh task on bannerTimer.
        adapter.notifyItemChanged(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // purge returns the number of cancelled tasks it removed from the queue; a positive count
        // shows that rebinding cancelled the first task.
        assertTrue(adapter.bannerTimer.purge() > 0);
        // The ad timer runs on its own thread and posts the binding to the UI thread (MixedTaskRunnable kind 5).
        Thread.sleep(300);
        idle();
        // After the posted binding runs, the banner shows the call-to-action text, and the action
        // icon is visible because the ad has a link.
        EntrepriseAdapter.BannerViewHolder ad = (EntrepriseAdapter.BannerViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("Voir", ad.binding.actionButton.getText().toString());
        assertEquals(View.VISIBLE, ad.binding.actionIcon.getVisibility());
        // Online, the ad image is requested (Glide keeps its request on the view).
        assertNotNull(ad.binding.adImage.getTag(R.id.glide_custom_view_target_tag));
        // A click on the banner must start an ACTION_VIEW intent carrying the ad's link as its
        // data.
        ad.itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://pub.example/x", open.getDataString());

        // Row 4 is company D, one past the ad.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertEquals("Dé", ((DetailEntrepriseFragment) current()).binding.description.getText().toString());
        // leaving the list stopped its banner timer
        assertThrows(IllegalStateException.class, () -> adapter.bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }
}
