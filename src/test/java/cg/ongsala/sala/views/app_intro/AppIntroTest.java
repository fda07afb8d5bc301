/*
 * Opens the app intro from the drawer on a fixed 400 by 780 dp screen and checks its carousel of
 * four slides. It waits for the first slide's image to load in the background and scrolls two
 * slides. It then checks that the title, description and selected dot follow the carousel and that
 * the "Got it" button returns to the jobs list.
 */
package cg.ongsala.sala.views.app_intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ui.lists.StepperIntroAdapter;

/** The app intro, opened from the drawer: four slides, dots and texts follow the carousel, "Got it" leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class AppIntroTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void introShowsFourSlidesFollowsTheCarouselAndGotItLeaves() throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "emplois.json").toPath(), "[]".getBytes());
        System.setProperty("firestore.data", dir.getPath());
        // firestore.data must point at the folder with the empty jobs collection before setup().
        // The six seconds that follow step past the splash.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(6000);
        activity.binding.navView.getMenu().performIdentifierAction(R.id.appIntroFragment, 0);
        idle(500);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        // The intro is the nav host's primary navigation fragment, and its binding gives direct
        // access to the carousel and texts.
        AppIntroFragment intro = (AppIntroFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView carousel = intro.binding.recyclerView;
        assertEquals(4, carousel.getAdapter().getItemCount());
        // Checks the static adapter items in order, so reordering the slides means changing this
        // array.
        int[] images = {R.drawable.sdg8, R.drawable.slide_emplois, R.drawable.slide_cv, R.drawable.image_sala};
        for (int i = 0; i < 4; i++) {
            assertEquals(images[i], StepperIntroAdapter.items.get(i).imageRes);
        }
        assertEquals(activity.getString(R.string.title_1), intro.binding.title.getText().toString());
        assertEquals(activity.getString(R.string.intro_desc_1), intro.binding.description.getText().toString());
        assertEquals(4, intro.binding.layoutDots.getChildCount());
        ImageView first = carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // Waits up to 100 rounds of a 50 ms sleep plus 100 ms of looper time for the image, which
        // is decoded off the main thread.
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertNotNull(first.getDrawable());

        // Scrolling by two carousel widths lands on index 2. The title, description and dot must
        // then show the third slide, and dot 2 must carry a SRC_IN grey_10 filter as the selected
        // marker.
        carousel.scrollBy(carousel.getWidth() * 2, 0);
        idle(500);
        assertEquals(activity.getString(R.string.title_3), intro.binding.title.getText().toString());
        assertEquals(activity.getString(R.string.intro_desc_3), intro.binding.description.getText().toString());
        PorterDuffColorFilter selected = new PorterDuffColorFilter(activity.getColor(R.color.grey_10), PorterDuff.Mode.SRC_IN);
        assertEquals(selected, ((ImageView) intro.binding.layoutDots.getChildAt(2)).getColorFilter());

        // The button leaves the intro and goes back to the jobs list.
        intro.binding.btnGotIt.performClick();
        idle(500);
        assertEquals(R.id.jobsFragment, host.getNavController().getCurrentDestination().getId());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
