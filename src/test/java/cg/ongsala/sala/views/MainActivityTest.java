/*
 * Drives the main activity through its start-up paths. These are the timed splash, the house
 * interstitial with its countdown, the house banner, the ad manager's banner and the dark-mode
 * switch. Each test writes its collections as JSON files into a temporary folder, points
 * firestore.data at that folder and builds the activity. It then advances the main looper's clock
 * to step past timed screens. Image loads finish off the main thread, so idleUntil alternates
 * looper steps with real sleeps until the view shows a drawable.
 */
package cg.ongsala.sala.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ui.PreferencesHolder;

import cg.ongsala.sala.R;
import cg.ongsala.sala.ads.salaAds.BannerModal;
import cg.ongsala.sala.ads.salaAds.InterstitialFragment;
import cg.ongsala.sala.ads.salaAds.SalaAdsInterstitial;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start, the splash, the house interstitial and banner, the AdMob banner and the dark mode. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * A single visible job whose deadline, given in seconds, lies far in the future.
     */
    private static final String JOB = "[{\"title\":\"Comptable\",\"company\":\"Congo Bois\",\"image\":\"job1\","
            + "\"deadline\":{\"seconds\":4000000000},\"visibility\":true}]";
    /**
     * One visible ad of type interstitial. One test swaps the type to banner to get an ad list
     * with no interstitial in it.
     */
    private static final String INTERSTITIAL = "[{\"appInterstitialImageUrl\":\"gs://b/ads/interstitial1.jpg\","
            + "\"appAdsType\":\"interstitial\",\"visibility\":true}]";

    /**
     * Takes pairs of collection name and JSON body, so an odd count throws at collections[i + 1],
     * and no arguments leave the folder empty. For example, start("emplois", JOB) writes
     * emplois.json holding JOB.
     */
    private ActivityController<MainActivity> start(String... collections) throws Exception {
        for (int i = 0; i < collections.length; i += 2) {
            Files.write(new File(data.getRoot(), collections[i] + ".json").toPath(), collections[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("firestore.data", data.getRoot().getPath());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Reads the current destination id from the nav controller of nav_host_fragment_main, which is
     * how every test tells which screen is showing.
     */
    private static int destination(MainActivity activity) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_main);
        return nav.getCurrentDestination().getId();
    }

    /** Runs the main looper by steps of the given length until the condition holds (Glide works on its own threads). */
    private static void idleUntil(Duration step, BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds. With 10 ms steps this caps looper time at 3 s and real sleeping at
        // about 6 s. The final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startShowsBarsAndDrawerThenTheJobsList() throws Exception {
        MainActivity activity = start("emplois", JOB).get();
        assertEquals(R.id.splashFragment, destination(activity));
        assertEquals(View.GONE, activity.binding.appBarLayout.getVisibility());
        // Six seconds of looper time carries the activity past the splash wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(R.id.jobsFragment, destination(activity));
        // the splash's network request went with it
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No network callback may stay registered once the splash has left.
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        assertEquals(activity.getString(R.string.title_jobs), activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.binding.appBarLayout.getVisibility());
        assertEquals(5, activity.binding.bottomNavigation.getMenu().size());
        assertNotNull(activity.binding.navView.getMenu().findItem(R.id.entrepriseFragment));
        // Back from the jobs list finishes the activity rather than returning to the splash.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashWithoutNetworkGoesToTheJobsList() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends the splash straight to the jobs list, even though an
        // interstitial ad exists.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start("InterstialAds", INTERSTITIAL).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(R.id.jobsFragment, destination(activity));
    }

    @Test
    public void splashLeftDuringItsWaitStartsAgainOnReturn() throws Exception {
        ActivityController<MainActivity> controller = start("emplois", JOB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The activity is stopped two seconds into the splash wait. Six more seconds must not
        // navigate while it is stopped, and after restart a full wait must run again before the
        // jobs list appears.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(R.id.splashFragment, destination(controller.get()));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(R.id.jobsFragment, destination(controller.get()));
    }

    @Test
    public void splashWithAdsButNoInterstitialGoesToTheJobsList() throws Exception {
        MainActivity activity = start("InterstialAds", INTERSTITIAL.replace("\"interstitial\"", "\"banner\"")).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(R.id.jobsFragment, destination(activity));
    }

    @Test
    public void splashOpensTheHouseInterstitialWhichCountsDownToTheJobsList() throws Exception {
        // an index left by an earlier, longer ad list
        InterstitialFragment.Companion.setCurrentIndex(3);
        // The stale index 3 is past the end of this one-ad list, yet the interstitial must still
        // open.
        MainActivity activity = start("InterstialAds", INTERSTITIAL).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(R.id.interstitialFragment, destination(activity));
        ImageView image = activity.findViewById(R.id.image);
        idleUntil(Duration.ofMillis(10), () -> image.getDrawable() != null);

        // The countdown starts once the image is in. The screen still shows after 9 s and has
        // moved to the jobs list by 11 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(R.id.interstitialFragment, destination(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.jobsFragment, destination(activity));
    }

    @Test
    public void interstitialActivityClosesOnItsButtonAndOnBack() {
        // Two separate activities are needed, one closed by its button and one by back, because a
        // finishing activity cannot be tested twice.
        SalaAdsInterstitial.InterstitialActivity activity = Robolectric.buildActivity(SalaAdsInterstitial.InterstitialActivity.class).setup().get();
        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());

        SalaAdsInterstitial.InterstitialActivity other = Robolectric.buildActivity(SalaAdsInterstitial.InterstitialActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void darkModeSwitchIsStoredAndAppliedAtTheNextStart() throws Exception {
        MainActivity activity = start().get();
        SwitchCompat darkSwitch = activity.binding.navView.getMenu().findItem(R.id.nav_night_mode).getActionView().findViewById(R.id.drawer_switch);
        darkSwitch.setChecked(true);
        // Flipping the switch must store darkMode as true right away.
        assertTrue(PreferencesHolder.getInstance(activity).prefs.getBoolean("darkMode", false));

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Rerunning the application's onCreate must turn the stored flag into MODE_NIGHT_YES.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Restores the preference and the default night mode, so the static night-mode setting
        // does not carry into later tests.
        PreferencesHolder.getInstance(activity).prefs.edit().putBoolean("darkMode", false).commit();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void adMobBannerIsPlacedOnceConsentAndLayoutAllowIt() throws Exception {
        MainActivity activity = start().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After the splash, the ad manager must be initialised and loading, and its view must be
        // the single child of googleAdView.
        assertTrue(activity.adManager.initialized.get());
        assertTrue(activity.adManager.loading.get());
        assertSame(activity.binding.googleAdView, activity.adManager.adView.getParent());
        assertEquals(1, activity.binding.googleAdView.getChildCount());
    }

    @Test
    public void houseBannerShowsALinkedBannerAndStopsWithTheActivity() throws Exception {
        // A banner with a link and a shown button text of "Voir".
        String banner = "[{\"appAdsType\":\"banner\",\"image\":\"gs://b/ads/banner1.jpg\",\"callToActionButtonText\":\"Voir\","
                + "\"isCallToActionButtonShow\":true,\"link\":\"https://pub.example/a\",\"visibility\":true}]";
        // Robolectric's content resolver reads no file:// Uri by itself: hand it the banner file Storage points at
        File image = new File(System.getProperty("firebase.storage", "stubs/storage"), "ads/banner1.jpg");
        // The supplier opens the file anew on each read, and an IOException is rethrown unchecked
        // because the supplier cannot throw checked exceptions.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(Uri.fromFile(image), () -> {
            try {
                return new FileInputStream(image);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        ActivityController<MainActivity> controller = start("BannerAds", banner);
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Visibility and text checks wait for the image to load, since the banner appears only
        // after the image is in.
        idleUntil(Duration.ofMillis(10), () -> activity.binding.imageView.getDrawable() != null);
        assertEquals(View.VISIBLE, activity.binding.adView.getVisibility());
        assertEquals("Voir", activity.binding.actionButton.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.linkIcon.getVisibility());

        // Clicking the image must open the banner's link in a view intent.
        activity.binding.bannerImage.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://pub.example/a", opened.getDataString());

        // the next banner has neither link nor text: its image opens nothing, not the previous link
        BannerModal plain = new BannerModal();
        plain.setAppAdsType("banner");
        plain.setImage("gs://b/ads/banner1.jpg");
        plain.setLink(null);
        // Posting a new list to the view model's LiveData re-renders the banner. The wait on
        // linkIcon becoming GONE shows that the new banner has been applied.
        activity.jobsViewModel.getBannerModalListMutableLiveData().setValue(Collections.singletonList(plain));
        idleUntil(Duration.ofMillis(10), () -> activity.binding.linkIcon.getVisibility() == View.GONE);
        activity.binding.bannerImage.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a button text with no link: neither the button nor the image opens anything
        plain.setCallToActionButtonText("Voir");
        activity.jobsViewModel.getBannerModalListMutableLiveData().setValue(Collections.singletonList(plain));
        // linkIcon turns visible again with only a button text and no link, so visibility alone
        // does not mean a link exists.
        idleUntil(Duration.ofMillis(10), () -> activity.binding.linkIcon.getVisibility() == View.VISIBLE);
        activity.binding.actionButton.performClick();
        activity.binding.bannerImage.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // hideAllAds hides both banner views and the fab together.
        activity.hideAllAds();
        assertEquals(View.GONE, activity.binding.adView.getVisibility());
        assertEquals(View.GONE, activity.binding.googleAdView.getVisibility());
        assertEquals(View.GONE, activity.binding.fab.getVisibility());

        // Destroying the activity must remove the banner observer and cancel its Timer. A
        // cancelled java.util.Timer throws IllegalStateException on schedule.
        controller.pause().stop().destroy();
        assertFalse(activity.jobsViewModel.getBannerModalListMutableLiveData().hasObservers());
        assertThrows(IllegalStateException.class, () -> activity.getTimer().schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }
}
