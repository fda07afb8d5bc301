/*
 * Hosts the resume screens: a toolbar with a navigation drawer, and a content frame into which
 * showFragment swaps fragments that are each given the same Resume object. The resume is loaded in
 * onCreate from default SharedPreferences as JSON under "SerializableObject", or built empty on
 * first run, and onStop writes it back under the same key. Entry and exit use circular reveal
 * animations centred on coordinates that onResume takes from the launch intent. Pressing back
 * plays the shrinking version and leaves closing to its listener. The toolbar title survives
 * recreation through the saved instance state.
 */
package cg.ongsala.sala.views.resume;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import base.BaseActivity;
import base.DrawerToggle;
import app.callbacks.SwitchTask;
import cg.ongsala.sala.R;
import com.google.gson.Gson;
import listeners.NavigationItemListener;
import model.PersonalInfo;
import model.Resume;
import app.resume.PersonalInfoFragment;
import app.resume.ResumeFragment;
import app.resume.ui.DrawerToggleListener;
import app.resume.ui.FinishOnAnimationEndListener;
import base.BaseFragment;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResumeActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;

    // data
    public final String titleKey;
    public final boolean fragmentPending;

    public String title;
    public Resume resume;
    public View rootView;
    /**
     * These are the centre of both reveal animations. They stay 0 when the intent lacks either
     * reveal extra, so the back animation then shrinks toward the top-left corner.
     */
    public int revealX;
    public int revealY;

    public ResumeActivity() {
        // Bundle key under which onSaveInstanceState stores the title and from which onCreate
        // reads it back.
        titleKey = "current title";
        fragmentPending = false;
    }

    // show the given fragment in the content frame
    public final void showFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment is in the frame, so only one screen shows at a time.
        // No back-stack entry is added.
        transaction.replace(R.id.content_frame, fragment, null);

        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        int cx = revealX;
        int cy = revealY;

        // Calculate the required starting radius to cover the entire screen
        double radius = Math.max(rootView.getWidth(), rootView.getHeight()) * 1.1;
        // The radius is 1.1 times the longer side: for a 1080×1920 root view it is 2112 pixels,
        // shrunk to 0 over 700 ms.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                rootView,
                cx,
                cy,
                (float) radius,
                0); // shrink down to 0 radius
        circularReveal.setDuration(700L);

        // Add a listener to finish the activity when the reverse animation completes
        circularReveal.addListener(new FinishOnAnimationEndListener(this));

        // super.onBackPressed is not called, so the activity stays open while the animation plays
        // and closing is left to the listener added above.
        circularReveal.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resume);

        // SwitchTask runs on its own single background thread instead of the main thread that
        // builds the UI.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SwitchTask(this, 10));
        // Its thread ends once that task is done.
        executor.shutdown();

        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        rootView = findViewById(R.id.root_layout);

        // drawer
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.bottom_navigation);

        navigationView.setNavigationItemSelectedListener(
                new NavigationItemListener(1, this, drawerLayout));

        DrawerToggle toggle = new DrawerToggleListener(this, this, drawerLayout, toolbar);

        // Set the drawer toggle as the DrawerListener
        drawerLayout.addDrawerListener(toggle);

        // sync the toggle indicator with the current drawer state
        toggle.syncState();

        // json
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String serializableObjectJson =
                sharedPreferences.getString("SerializableObject", "");

        // getString returns the "" default when nothing has been saved yet, which counts as first
        // run. A Resume with empty lists and strings is then built, so none of those members start
        // as null.
        if (serializableObjectJson.isEmpty()) {
             // resume entry
             resume = new Resume();
             resume.personalInfo = new PersonalInfo();

             resume.projects = new ArrayList<>();
            resume.experiences = new ArrayList<>();
            resume.schools = new ArrayList<>();

            resume.summary = "";
            resume.notes = "";

            resume.imageUri =
                    Uri.parse("android.resource://com.example.test/2131755008")
                            .toString();
        }
         else {
            // read the stored resume leniently
            resume = gson.fromJson(serializableObjectJson, Resume.class);
        }

        // Only a fresh start adds the personal info fragment. On recreation the fragment manager
        // restores the fragment that was showing, and the title comes back from the bundle.
        if (savedInstanceState == null) {
             // default destination
             BaseFragment fragment = new PersonalInfoFragment();
             fragment.setResume(resume);
             showFragment(fragment);

            title = getString(R.string.navigation_personal_info);
        }
         else title = savedInstanceState.getString(titleKey);

        getSupportActionBar().setTitle(title);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();

        if (intent != null) {

            // Retrieve the coordinates from the intent
            if (intent.hasExtra("EXTRA_CIRCULAR_REVEAL_X") &&
            intent.hasExtra("EXTRA_CIRCULAR_REVEAL_Y")) {
                // The 0 defaults are never used here, because both hasExtra checks have passed.
                revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
                revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);

                // Start a circular reveal animation after the layout is drawn
                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                // The reveal waits for a layout pass because the root view has no width or height
                // before it is measured, and the radius depends on them.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    int cx = revealX;
                                    int cy = revealY;

                                    // Calculate the required final radius to cover the entire screen
                                    double finalRadius = Math.max(rootView.getWidth(), rootView.getHeight()) * 1.1;

                                    // Create a circular reveal animation
                                    Animator circularReveal =
                                            ViewAnimationUtils.createCircularReveal(
                                                    rootView, cx, cy, 0, (float) finalRadius);

                                    // Set the duration for the animation
                                    circularReveal.setDuration(700L);

                                    // Accelerating interpolation starts the circle slowly and
                                    // speeds it up toward the full radius.
                                    circularReveal.setInterpolator(new AccelerateInterpolator());

                                    // Start the animation
                                    circularReveal.start();

                                    // Remove the listener to avoid multiple animations
                                    rootView
                                            .getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                }
                            });
                }
            }

            if (fragmentPending) {
                BaseFragment fragment = new ResumeFragment();
                fragment.setResume(resume);
                showFragment(fragment);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The title is stored so that onCreate shows it again, instead of the personal info
        // default, when the activity is recreated.
        outState.putString(titleKey, title);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // resume data
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // apply updates the preferences in memory at once and writes them to storage in the
        // background, so onStop does not wait on disk.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Convert the SerializableObject to JSON string
        Gson gson = new Gson();
        // The whole resume held here is serialised with Gson under the key that onCreate reads.
        // onStop runs each time the screen leaves view, so the stored copy is refreshed every
        // time.
        String serializableObjectJson = gson.toJson(resume);
        editor.putString("SerializableObject", serializableObjectJson);

        // Apply the changes
        editor.apply();
    }
}
