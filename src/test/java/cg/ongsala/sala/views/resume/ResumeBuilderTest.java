/*
 * Exercises the résumé builder under Robolectric. A ResumeActivity is opened with circular-reveal
 * coordinates, optionally on a résumé already saved as JSON in the default shared preferences, and
 * its steps are switched through the side navigation menu. Tests check that each step fragment
 * writes edits into the activity's résume object as text changes, and that list steps start
 * EditActivity for a result and fold the returned entry in. They also check that the résumé and
 * profile picture survive stop, destroy and recreation through the preferences. EditActivity is
 * also run on its own to check its intent round trip and its required-field checks.
 */
package cg.ongsala.sala.views.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import app.resume.EssentialsFragment;
import app.resume.PersonalInfoFragment;
import app.resume.ResumeFragment;
import app.resume.SchoolFragment;
import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;
import model.ResumeEntry;

@RunWith(RobolectricTestRunner.class)
public class ResumeBuilderTest {
    /**
     * A saved résumé with a name and job title, one school with id 0, no experiences or projects,
     * one skill and one language, in the form the preferences hold it.
     */
    private static final String STORED = "{\"personalInfo\":{\"name\":\"Ada Lovelace\",\"jobTitle\":\"Analyste\"},"
            + "\"schools\":[{\"id\":0,\"year\":\"2019\",\"title\":\"Licence\",\"details\":\"Université Marien Ngouabi\","
            + "\"subtitle\":\"Brazzaville\",\"description\":\"Informatique\"}],"
            + "\"experiences\":[],\"projects\":[],\"skills\":\"Java\",\"languages\":\"Français\"}";

    /**
     * Gives the one test that starts MainActivity an empty data folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Controller of the most recently opened builder. open replaces it, so lifecycle calls always
     * act on the latest one.
     */
    private ActivityController<ResumeActivity> controller;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the builder as MainActivity's FAB does, optionally on a résumé already saved in the prefs. */
    private ResumeActivity open(String storedJson) {
        // Saved with commit, which writes at once, so the value is in place before the activity is
        // created. With null, anything an earlier open in the same test saved is left as it is.
        if (storedJson != null) {
            PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                    .edit().putString("SerializableObject", storedJson).commit();
        }
        // The reveal point 40, 60 is what the first test expects the activity to read back.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResumeActivity.class)
                .putExtra("EXTRA_CIRCULAR_REVEAL_X", 40).putExtra("EXTRA_CIRCULAR_REVEAL_Y", 60);
        controller = Robolectric.buildActivity(ResumeActivity.class, intent).setup();
        idle(1000);
        return controller.get();
    }

    /**
     * The current step is whichever fragment fills content_frame.
     */
    private static Fragment step(ResumeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The step menu lives in a NavigationView that has the id bottom_navigation. Performing an
     * item runs its selection handler as a tap would, and the looper then runs a second for the
     * fragment swap.
     */
    private static void choose(ResumeActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu().performIdentifierAction(item, 0);
        idle(1000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomNavigationOpensBuilderOnPersonalInfo() throws Exception {
        // MainActivity gets an empty data folder, since only its navigation is needed here.
        System.setProperty("firestore.data", tmp.newFolder().getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(6000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.resumeActivity);
        // Selecting the résumé item starts ResumeActivity as a new activity rather than a
        // navigation destination. Robolectric only records that intent, so the builder is opened
        // by hand below.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), started.getComponent().getClassName());

        ResumeActivity activity = open(null);
        // The reveal coordinates come from the intent extras.
        assertEquals(40, activity.revealX);
        assertEquals(60, activity.revealY);
        // A fresh builder starts on the personal info step, with a matching toolbar title.
        assertTrue(step(activity) instanceof PersonalInfoFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Informations personnelles", toolbar.getTitle().toString());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // While the drawer is open the toolbar shows the steps title, and closing it restores the
        // step's title. Animation is off, so 100 ms is enough.
        drawer.openDrawer(GravityCompat.START, false);
        idle(100);
        assertEquals(activity.getString(R.string.steps), toolbar.getTitle().toString());
        drawer.closeDrawer(GravityCompat.START, false);
        idle(100);
        assertEquals("Informations personnelles", toolbar.getTitle().toString());
    }

    @Test
    public void personalInfoAndEssentialsEditTheStoredResume() {
        ResumeActivity activity = open(STORED);
        View view = step(activity).getView();
        // Fields are filled from the stored résumé.
        assertEquals("Ada Lovelace", text(view, R.id.input_name));
        ((EditText) view.findViewById(R.id.input_email)).setText("ada@example.org");
        // Typing writes straight into activity.resume with no save action.
        assertEquals("ada@example.org", activity.resume.personalInfo.email);

        choose(activity, R.id.nav_essentials);
        assertTrue(step(activity) instanceof EssentialsFragment);
        view = step(activity).getView();
        assertEquals("Java", text(view, R.id.input_skills));
        ((EditText) view.findViewById(R.id.input_languages)).setText("Français, anglais");
        assertEquals("Français, anglais", activity.resume.languages);
        // Each step sets its own toolbar title.
        assertEquals("Compétences et langues", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void profilePictureIsChosenStoredAndLoaded() {
        ResumeActivity activity = open(null);
        PersonalInfoFragment info = (PersonalInfoFragment) step(activity);
        // No picture has been stored yet.
        assertNull(info.backImageUri);

        // The add-picture button asks for a document through a result request.
        info.getView().findViewById(R.id.fabAddPicture).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Delivering the picked URI stores its string form under uploadingBackImageUri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        idle(100);
        assertEquals(picture.toString(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("uploadingBackImageUri", null));

        // A builder opened later loads the stored picture.
        controller.pause().stop().destroy();
        // A builder opened after destroy reads the URI back from the preferences.
        PersonalInfoFragment reopened = (PersonalInfoFragment) step(open(null));
        assertEquals(picture, reopened.backImageUri);
    }

    @Test
    public void schoolsListAddsAndEditsEntries() {
        ResumeActivity activity = open(STORED);
        choose(activity, R.id.nav_school);
        SchoolFragment schools = (SchoolFragment) step(activity);
        // Row 0 shows the stored school's title, details and subtitle, and the empty view is
        // hidden because the list has an entry.
        RecyclerView list = schools.getView().findViewById(R.id.resume_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Licence", text(row, R.id.title));
        assertEquals("Université Marien Ngouabi", text(row, R.id.detail));
        assertEquals("Brazzaville", text(row, R.id.subtitle));
        assertEquals(View.GONE, schools.getView().findViewById(R.id.empty_view).getVisibility());

        // Adding starts EditActivity for type school with no id, which marks the request as a new
        // entry.
        schools.getView().findViewById(R.id.fab_add).performClick();
        IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("school", add.intent.getStringExtra("type"));
        assertFalse(add.intent.hasExtra("id"));
        // Result fields for a new school. With no id it is appended and becomes index 1.
        Intent master = new Intent().putExtra("year", "2021").putExtra("title", "Master")
                .putExtra("details", "UMNG").putExtra("subtitle", "Brazzaville").putExtra("description", "Réseaux");
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, master);
        idle(500);
        assertEquals(2, activity.resume.schools.size());
        assertEquals("Master", activity.resume.schools.get(1).title);
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping a row starts the editor with that entry's id and fields.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, edit.intent.getIntExtra("id", -1));
        assertEquals("Licence", edit.intent.getStringExtra("title"));
        // The result copies the edit request, so it keeps id 0 and the entry is replaced in place.
        // The count stays at two and the row is rebound.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent(edit.intent).putExtra("title", "Licence pro"));
        idle(500);
        assertEquals(2, activity.resume.schools.size());
        assertEquals("Licence pro", activity.resume.schools.get(0).title);
        assertEquals("Licence pro", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.title));
    }

    @Test
    public void projectsHideSubtitleAndShowEmptyView() {
        ResumeActivity activity = open(STORED);
        choose(activity, R.id.nav_project);
        View view = step(activity).getView();
        // STORED has no projects, so the empty view shows.
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_view).getVisibility());

        view.findViewById(R.id.fab_add).performClick();
        IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("project", add.intent.getStringExtra("type"));
        // The new project carries no subtitle extra.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("year", "2022")
                .putExtra("title", "Sala").putExtra("details", "Android").putExtra("description", "Appli"));
        idle(500);
        assertEquals(View.GONE, view.findViewById(R.id.empty_view).getVisibility());
        RecyclerView list = view.findViewById(R.id.resume_list);
        // Project rows hide the subtitle view.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subtitle).getVisibility());
    }

    /**
     * Runs EditActivity through its whole startup with the given intent.
     */
    private static EditActivity edit(Intent intent) {
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    @Test
    public void editActivityReturnsTheEntryItWasGiven() {
        // Entry numbered 0, with every field set.
        ResumeEntry entry = new ResumeEntry(0);
        entry.year = "2020";
        entry.title = "Stage";
        entry.details = "Ongsala";
        entry.subtitle = "Pointe-Noire";
        entry.description = "Support";
        Intent intent = new Intent().putExtra("type", "experience");
        // Writes id 3 and the entry's fields into the intent the editor reads.
        EditActivity.writeEntryToIntent(intent, 3, entry);
        EditActivity activity = edit(intent);
        assertEquals("Stage", text(activity.getWindow().getDecorView(), R.id.input_title));

        // Saving with every field filled finishes with RESULT_OK and returns the id and fields
        // unchanged, readable through readEntryFromIntent.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(3, result.getIntExtra("id", -1));
        ResumeEntry back = EditActivity.readEntryFromIntent(result);
        assertEquals("2020", back.year);
        assertEquals("Ongsala", back.details);
        assertEquals("Pointe-Noire", back.subtitle);
        assertEquals("Support", back.description);
    }

    @Test
    public void editActivityMarksEmptyRequiredFields() {
        // A school with only its title filled in.
        EditActivity school = edit(new Intent().putExtra("type", "school"));
        ((EditText) school.findViewById(R.id.input_title)).setText("Licence");

        // Save is refused: the activity stays open, the empty year and subtitle layouts show
        // errors, the filled title has none, and a toast states the rule.
        shadowOf(school).clickMenuItem(R.id.action_save);

        assertFalse(school.isFinishing());
        assertEquals("This field is required", ((TextInputLayout) school.findViewById(R.id.input_layout_year)).getError());
        assertEquals("This field is required", ((TextInputLayout) school.findViewById(R.id.input_layout_subtitle)).getError());
        assertNull(((TextInputLayout) school.findViewById(R.id.input_layout_title)).getError());
        assertEquals("All fields are required!", ShadowToast.getTextOfLatestToast());

        // A project needs no subtitle.
        EditActivity project = edit(new Intent().putExtra("type", "project"));
        // Every project field except subtitle is filled.
        for (int id : new int[] {R.id.input_year, R.id.input_title, R.id.input_detail, R.id.input_description}) {
            ((EditText) project.findViewById(id)).setText("x");
        }
        shadowOf(project).clickMenuItem(R.id.action_save);
        // The result is OK and carries no id, since none was given.
        assertEquals(Activity.RESULT_OK, shadowOf(project).getResultCode());
        assertFalse(shadowOf(project).getResultIntent().hasExtra("id"));
    }

    @Test
    public void resumeIsSavedOnStopAndReloaded() {
        // The step's name field edits resume.personalInfo.name.
        ResumeActivity activity = open(null);
        ((EditText) step(activity).getView().findViewById(R.id.input_name)).setText("Grace Hopper");
        // Stopping serializes the résumé to SerializableObject in the preferences.
        controller.pause().stop();
        String json = PreferenceManager.getDefaultSharedPreferences(activity).getString("SerializableObject", "");
        assertTrue(json, json.contains("\"name\":\"Grace Hopper\""));
        controller.destroy();

        // A new builder given no JSON reads the one saved on stop.
        ResumeActivity reopened = open(null);
        assertEquals("Grace Hopper", reopened.resume.personalInfo.name);
        assertEquals("Grace Hopper", text(step(reopened).getView(), R.id.input_name));
    }

    @Test
    public void aStepRestoredOnRecreationEditsTheReloadedResume() {
        ResumeActivity activity = open(null);
        ((EditText) step(activity).getView().findViewById(R.id.input_name)).setText("Grace Hopper");
        // Recreation restores the step fragment, which must show the résumé loaded by the new
        // activity.
        controller.recreate();
        idle(1000);
        assertEquals("Grace Hopper", text(step(controller.get()).getView(), R.id.input_name));

        // The replace targets the first "}]," in the string, which closes the schools array, and
        // adds a second school with id 1 titled Master.
        activity = open(STORED.replace("}],", "},{\"id\":1,\"title\":\"Master\"}],"));
        choose(activity, R.id.nav_school);
        // Recreated on the schools step, the restored list shows both entries.
        controller.recreate();
        idle(1000);
        RecyclerView list = step(controller.get()).getView().findViewById(R.id.resume_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Master", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.title));
    }

    @Test
    public void previewComesAfterTheInterstitialAndBackFinishes() {
        ResumeActivity activity = open(STORED);
        // Choosing the preview step shows ResumeFragment filled from the résumé.
        choose(activity, R.id.nav_preview);

        assertTrue(step(activity) instanceof ResumeFragment);
        View preview = step(activity).getView();
        assertEquals("Ada Lovelace", text(preview, R.id.preview_name));
        assertEquals("Analyste", text(preview, R.id.preview_job_title));
        // The schools text joins each title and its details with a comma.
        assertTrue(text(preview, R.id.preview_schools).contains("Licence, Université Marien Ngouabi"));
        assertEquals("Java", text(preview, R.id.preview_skills));

        // Back does not finish the activity at once; finishing happens only after the looper runs
        // for a second.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1000);
        assertTrue(activity.isFinishing());
    }
}
