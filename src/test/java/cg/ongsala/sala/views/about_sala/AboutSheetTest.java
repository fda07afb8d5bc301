/*
 * Opens the about sheet from the drawer once the splash has passed. It then finds the
 * AboutFragment among the nav host's child fragments and works on its BottomSheetDialog. It checks
 * the version text, that the app bar grows only while the sheet is expanded, the target of each
 * link, the terms notice dialog and that closing returns to the jobs list.
 */
package cg.ongsala.sala.views.about_sala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The about sheet, opened from the drawer: version, app bar on expand, its links, close. */
@RunWith(RobolectricTestRunner.class)
public class AboutSheetTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aboutSheetShowsVersionAndStartsEachLink() throws Exception {
        // Writes an empty jobs collection and sets firestore.data before the activity is built, as
        // the activity reads its data while it is set up.
        File dir = tmp.newFolder();
        Files.write(new File(dir, "emplois.json").toPath(), "[]".getBytes());
        System.setProperty("firestore.data", dir.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six seconds of looper time moves past the splash to the jobs list, where the drawer
        // items can navigate.
        idle(6000);
        activity.binding.navView.getMenu().performIdentifierAction(R.id.aboutFragment, 0);
        idle(500);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        // The fragment is picked by type because it shows as a dialog rather than as the primary
        // navigation fragment. get() throws if none is found.
        AboutFragment about = (AboutFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AboutFragment).findFirst().get();
        BottomSheetDialog sheet = (BottomSheetDialog) about.getDialog();
        assertEquals("1.0", ((TextView) sheet.findViewById(R.id.version_app)).getText().toString());

        View appBar = sheet.findViewById(R.id.app_bar_layout);
        // The app bar starts at height 0 while the sheet is collapsed. It must grow once the sheet
        // is expanded and shrink back to 0 when collapsed again, with a second of looper time for
        // each change.
        assertEquals(0, appBar.getLayoutParams().height);
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        idle(1000);
        assertTrue(appBar.getLayoutParams().height > 0);
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
        idle(1000);
        assertEquals(0, appBar.getLayoutParams().height);

        // ids and targets are parallel arrays of eight. The last three ids are the phone row, its
        // text and its icon, and all three must dial the same tel: Uri.
        int[] ids = {R.id.facebook, R.id.instagram, R.id.twitter, R.id.linkeding, R.id.web_site,
                R.id.container_tel, R.id.tel, R.id.img_tel};
        String[] targets = {"https://www.facebook.com/exampleorg", "https://www.instagram.com/exampleorg/",
                "https://twitter.com/exampleorg", "https://www.linkedin.com/company/exampleorg",
                "https://exampleorg.example/", "tel:000000000", "tel:000000000", "tel:000000000"};
        for (int i = 0; i < ids.length; i++) {
            sheet.findViewById(ids[i]).performClick();
            // Each click must start exactly one view intent, and getNextStartedActivity consumes
            // it so the next loop round sees only its own.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(targets[i], started.getDataString());
        }

        // The CGU link opens the site notice, whose button closes it.
        sheet.findViewById(R.id.cgu).performClick();
        // The notice is a separate dialog from the sheet and is fetched as the latest one shown.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, notice);
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_close).performClick();
        assertFalse(notice.isShowing());

        // Closing the sheet pops it off the back stack, leaving the jobs list as the current
        // destination.
        sheet.findViewById(R.id.bt_close).performClick();
        idle(500);
        assertFalse(sheet.isShowing());
        assertEquals(R.id.jobsFragment, host.getNavController().getCurrentDestination().getId());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
