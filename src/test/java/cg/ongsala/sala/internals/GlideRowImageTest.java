package cg.ongsala.sala.internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GlideRequests;
import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

import com.bumptech.glide.Glide;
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

/** A job row's picture comes from Storage through the app's Glide module and GlideRequests. */
@RunWith(RobolectricTestRunner.class)
public class GlideRowImageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void storageImageReachesTheJobRow() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        File dir = tmp.newFolder();
        Files.write(new File(dir, "emplois.json").toPath(), ("[{\"id\":1,\"title\":\"Comptable\",\"company\":\"S\","
                + "\"image\":\"job1\",\"deadline\":{\"seconds\":" + (now + 86400 * 3) + "},\"timestamp\":{\"seconds\":"
                + now + "},\"visibility\":true}]").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "events.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", dir.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Glide.with(activity) instanceof GlideRequests);
        idle(6000);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        if (host.getNavController().getCurrentDestination().getId() != R.id.jobsFragment) {
            ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.jobsFragment);
            idle(1000);
        }
        RecyclerView list = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.recyclerView);
        ImageView image = null;
        for (int i = 0; i < 100 && !(image != null && image.getDrawable() instanceof BitmapDrawable); i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
            Thread.sleep(50);
            idle(100);
        }
        BitmapDrawable loaded = (BitmapDrawable) image.getDrawable();
        assertTrue(loaded.getBitmap().getWidth() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
