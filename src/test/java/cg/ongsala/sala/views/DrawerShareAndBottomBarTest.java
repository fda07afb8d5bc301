/*
 * Checks two parts of the main screen. Native graphics mode is on, so drawing produces real
 * pixels. Both tests build the activity through start(). One fires the drawer's share item and
 * inspects the chooser intent it starts. The other lays out the bottom bar, draws it into a bitmap
 * and samples pixels.
 */
package cg.ongsala.sala.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.customview.CustomBottomNavigationView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The drawer's share item and the notched bottom bar of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerShareAndBottomBarTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes an empty JSON array as emplois.json in a fresh temporary folder and points the
     * firestore.data property at it. The property must be set before setup(), because setup() runs
     * create, start and resume in one go.
     */
    private MainActivity start() throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "emplois.json").toPath(), "[]".getBytes());
        System.setProperty("firestore.data", dir.getPath());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shareItemOffersTheShareTextInAChooser() throws Exception {
        MainActivity activity = start();
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and that intent's text must
        // equal share_app_text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_app_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bottomBarIsWhiteWithACentredNotch() throws Exception {
        CustomBottomNavigationView bar = (CustomBottomNavigationView) start().binding.bottomNavigation;
        // Exact specs of 1080 by 168 px fix the geometry, so the notch centre falls at x = 540.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(168, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 168);
        Bitmap shot = Bitmap.createBitmap(1080, 168, Bitmap.Config.ARGB_8888);
        // onDraw is called directly on a canvas over a new ARGB_8888 bitmap, which starts fully
        // transparent, so any pixel the bar leaves unpainted keeps alpha 0.
        bar.onDraw(new Canvas(shot));
        assertEquals(Color.WHITE, shot.getPixel(100, 10));
        assertEquals(Color.WHITE, shot.getPixel(980, 160));
        assertEquals(Color.WHITE, shot.getPixel(540, 120));
        // the notch: 80 px deep at the centre, 298 px wide
        assertTrue(Color.alpha(shot.getPixel(540, 40)) == 0 && Color.alpha(shot.getPixel(500, 20)) == 0);
        // A 298 px notch centred at 540 spans about 391 to 689, so x = 380 lies just left of it
        // and must still be white.
        assertEquals(Color.WHITE, shot.getPixel(380, 5));
    }
}
