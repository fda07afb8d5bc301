package cg.ongsala.sala.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): Robolectric is the host. It creates App and MainActivity as Android
 * would, lets the main looper run past the splash, prints the texts the screen shows and writes a
 * screenshot to target/sala-start.png. Data: -Dfirestore.data=DIR (default stubs/data).
 * Run: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Robolectric's content resolver reads no file:// Uri by itself (Glide reads Storage's download
        // Uris through it): hand it the files of the Storage folder
        java.nio.file.Path storage = new File(System.getProperty("firebase.storage", "stubs/storage")).toPath();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(storage)) {
            files.filter(java.nio.file.Files::isRegularFile).forEach(path -> shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(Uri.fromFile(path.toFile()), () -> {
                        try {
                            return java.nio.file.Files.newInputStream(path);
                        } catch (java.io.IOException e) {
                            throw new java.io.UncheckedIOException(e);
                        }
                    }));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = NavHostFragment.findNavController(
                activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main));
        // the splash waits 5 s, a house interstitial (if any) 10 s more; images load on Glide's threads
        for (int second = 0; second < 40; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            if (second > 16 && nav.getCurrentDestination().getId() == R.id.jobsFragment) {
                break;
            }
        }
        // the rows slide in (SlideInItemAnimator's springs) while their images load: idle until they stand
        // in place, then a little more for the images
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        for (int step = 0, settled = 0; step < 100 && settled < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            settled = inPlace(rows) ? settled + 1 : 0;
        }
        System.out.println("== screen: " + nav.getCurrentDestination().getLabel());
        System.out.println("toolbar: " + activity.getSupportActionBar().getTitle());
        View root = activity.getWindow().getDecorView();
        printTexts(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/sala-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static boolean inPlace(RecyclerView rows) {
        if (rows == null || !rows.isShown() || rows.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Math.abs(rows.getChildAt(i).getTranslationY()) >= 1) {
                return false;
            }
        }
        return true;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
