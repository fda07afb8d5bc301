/*
 * Covers the labour-law screen reached from the bottom bar. open() writes the article collection,
 * starts the activity, steps past the splash and selects the screen's tab, then returns the root
 * view of the fragment in front. Tests check that articles replace the shimmer, that an empty list
 * shows the message and that back from a deeper interview screen goes up one level.
 */
package cg.ongsala.sala.views.employment_legislation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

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

/**
 * Every test writes its JSON files into the data folder before open(), because open() builds the
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
public class EmploymentLegislationTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Set by open() and read by the tests afterwards, so open() must run first.
     */
    private MainActivity activity;

    @Test
    public void articlesReplaceTheShimmerAndExpandOnSeeMore() throws Exception {
        // The description holds HTML markup, and the reading time is given as a string.
        View screen = open("[{\"title\":\"Le contrat\",\"description\":\"<b>Art. 1</b> Le contrat de travail.\",\"readingTime\":\"5\"}]");
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyMessageContainer).getVisibility());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Le contrat", ((TextView) card.findViewById(R.id.title)).getText().toString());
        // The partial text is the description with its tags rendered away, so "<b>Art. 1</b> Le
        // contrat de travail." shows as "Art. 1 Le contrat de travail.".
        assertEquals("Art. 1 Le contrat de travail.", ((TextView) card.findViewById(R.id.partial_description)).getText().toString());
        // The number is joined to the readingTime string with one space, so "5" becomes "5 "
        // followed by that string.
        assertEquals("5 " + activity.getString(R.string.readingTime), ((TextView) card.findViewById(R.id.time_reading)).getText().toString());

        // See more swaps the partial text for the full one in the same card.
        card.findViewById(R.id.container_see_more).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.complet_description).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.partial_description).getVisibility());
    }

    @Test
    public void noArticlesShowTheEmptyMessage() throws Exception {
        View screen = open("[]");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyMessageContainer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerLayout).getVisibility());
    }

    @Test
    public void backOnLaterScreensIsNotSwallowed() throws Exception {
        // The questions collection is written before open(), because the activity is built inside
        // open() and the interview screens need a question.
        Files.write(new File(data.getRoot(), "Questions.json").toPath(), ("[{\"title\":\"Q\",\"reponseDefinitive\":\"a\","
                + "\"tentativeDeReponse1\":\"a\",\"tentativeDeReponse2\":\"b\",\"tentativeDeReponse3\":\"c\"}]").getBytes(StandardCharsets.UTF_8));
        open("[]");
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_main);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.jobInterviewMainFragment);
        // Duration.ZERO still runs every task that is already due, which lets each tab change or
        // navigation settle before the next step.
        idle(Duration.ZERO);
        nav.navigate(R.id.interviewFragment);
        idle(Duration.ZERO);

        // Back from interviewFragment must go up one level to jobInterviewMainFragment, not stay
        // put or leave the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(Duration.ZERO);
        assertEquals(R.id.jobInterviewMainFragment, nav.getCurrentDestination().getId());
    }

    /**
     * Writes the articles, points firestore.data at the folder and builds the activity. Six
     * seconds then pass the splash before the tab is selected.
     */
    private View open(String articles) throws Exception {
        Files.write(new File(data.getRoot(), "droit_du_travail.json").toPath(), articles.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", data.getRoot().getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ofSeconds(6)); // past the splash, onto the jobs list
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.employmentLegislationFragment);
        idle(Duration.ZERO);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        // requireView throws if the fragment in front has no view yet, so the tab change must have
        // settled first.
        return ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /**
     * idleFor advances the clock. idle() then runs whatever those tasks posted for the current
     * time.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
