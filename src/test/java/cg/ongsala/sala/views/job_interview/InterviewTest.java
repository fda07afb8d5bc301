/*
 * Covers the job-interview tab. Before each test, setup writes two questions, gives every media
 * source empty info, launches MainActivity, waits past the splash and selects the interview tab.
 * The tests walk from the intro into the quiz, answer, send the result, and read it back on the
 * result screen, including the NightScene's start and stop across pause and resume. Helpers act on
 * the view of the host's primary navigation fragment and idle after each click. Saved answers and
 * the user are read back through FirebaseFirestore and FirebaseAuth.
 */
package cg.ongsala.sala.views.job_interview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.MainActivity;
import cg.ongsala.sala.views.customview.fireworker.engine.NightScene;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InterviewTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Kept so the result test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void openInterviewTab() throws Exception {
        // Q1's right answer A is option one. Q2's right answer E is option two, so picking option
        // one there is wrong.
        Files.write(new File(data.getRoot(), "Questions.json").toPath(), ("["
                + "{\"title\":\"Q1\",\"reponseDefinitive\":\"A\",\"tentativeDeReponse1\":\"A\",\"tentativeDeReponse2\":\"B\",\"tentativeDeReponse3\":\"C\"},"
                + "{\"title\":\"Q2\",\"reponseDefinitive\":\"E\",\"tentativeDeReponse1\":\"D\",\"tentativeDeReponse2\":\"E\",\"tentativeDeReponse3\":\"F\"}]")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", data.getRoot().getPath());
        // Robolectric's ShadowMediaPlayer needs a MediaInfo for every data source; this provider
        // returns an empty one for any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(Duration.ofSeconds(6)); // past the splash, onto the jobs list
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_main);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.jobInterviewMainFragment);
        // Duration.ZERO still runs every task already due, because idle runs after idleFor.
        idle(Duration.ZERO);
    }

    @Test
    public void introStartOpensTheQuizAndBackReturnsToTheJobs() {
        // The intro's start button opens the quiz destination.
        screen().findViewById(R.id.btn_start).performClick();
        idle(Duration.ZERO);
        assertEquals(R.id.interviewFragment, nav.getCurrentDestination().getId());
        InterviewFragment quiz = (InterviewFragment) primary();

        // The quiz variable keeps the fragment after it leaves the back stack.
        nav.popBackStack();
        idle(Duration.ZERO);
        // questions that reach the left quiz change nothing
        quiz.viewModel.repository.questions.setValue(quiz.getQuestions());
        idle(Duration.ZERO);
        // Back from the interview tab lands on the jobs list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(Duration.ZERO);
        assertEquals(R.id.jobsFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void quizScoresEachAnswerSavesTheResultAndShowsIt() {
        startQuiz();
        // The title reads as the question number, " - ", then the question; option two shows Q1's
        // second attempt, B.
        assertEquals("1 - Q1", text(R.id.title));
        assertEquals("B", text(R.id.quiz_option_two));

        click(R.id.quiz_option_one); // right
        assertEquals(activity.getString(R.string.correct_answer), text(R.id.quiz_question_feedback));
        // A right answer paints the chosen button in interview_correct and shows the
        // view_correct_answer mark.
        assertEquals(color(R.color.interview_correct), background(R.id.quiz_option_one));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.view_correct_answer).getVisibility());

        click(R.id.quiz_next_btn);
        assertEquals("2 - Q2", text(R.id.title));
        // Moving on hides the feedback and disables next until the new question is answered.
        assertEquals(View.GONE, screen().findViewById(R.id.quiz_question_feedback).getVisibility());
        assertFalse(screen().findViewById(R.id.quiz_next_btn).isEnabled());

        click(R.id.quiz_option_one); // wrong: the right one is E
        click(R.id.quiz_option_two); // ignored: already answered
        // The ignored second click leaves the wrong-answer feedback in place, and the second
        // feedback line names E.
        assertEquals(activity.getString(R.string.bad_answer), text(R.id.quiz_question_feedback));
        assertEquals("La bonne réponse : E", text(R.id.quiz_question_feedback2));
        assertEquals(color(R.color.interview_wrong), background(R.id.quiz_option_one));
        // On the last question the next button turns into the send button.
        assertEquals(activity.getString(R.string.send_result), text(R.id.quiz_next_btn));

        // The user's uid is the id of the saved document, so it is taken before sending.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        click(R.id.quiz_next_btn);
        Map<String, Object> saved = FirebaseFirestore.getInstance().collection("Reponse").document(uid).get().getResult().getData();
        // One right and one wrong answer are saved as 1 and 1 under the Reponse document.
        assertEquals(1L, ((Number) saved.get("correctAnswersNumber")).longValue());
        assertEquals(1L, ((Number) saved.get("wrongAnswersNumber")).longValue());
        assertEquals(activity.getString(R.string.save_succeed), ShadowToast.getTextOfLatestToast());

        // the result screen reads the saved answers of the same user
        assertEquals(R.id.interviewResultFragment, nav.getCurrentDestination().getId());
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The result screen computes 1 / (1 + 1) = 50%, which shows both as text and as the
        // progress bar's value.
        assertEquals("1", text(R.id.results_correct_text));
        assertEquals("1", text(R.id.results_wrong_text));
        assertEquals("50%", text(R.id.results_percent));
        assertEquals(50, ((ProgressBar) screen().findViewById(R.id.results_progress)).getProgress());

        NightScene scene = screen().findViewById(R.id.night_scene);
        // left and back before the surface is there: the scene still starts once it comes
        controller.pause();
        controller.resume();
        // The surface is created by calling each registered callback by hand, after the pause and
        // resume that happened without it.
        for (SurfaceHolder.Callback callback : shadowOf(scene).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(scene.getHolder());
        }
        idle(Duration.ofMillis(200));
        // The scene runs within 200 ms of the surface arriving.
        assertTrue(scene.isRunning());
        controller.pause();
        // A pause stops it, and a resume restarts it within 50 ms.
        assertFalse(scene.isRunning());
        controller.resume();
        idle(Duration.ofMillis(50));
        assertTrue(scene.isRunning());

        // The home button goes back to the interview tab.
        click(R.id.home_btn);
        assertEquals(R.id.jobInterviewMainFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void lastAnswerWithoutNetworkIsNotSent() {
        startQuiz();
        click(R.id.quiz_option_one);
        click(R.id.quiz_next_btn);
        click(R.id.quiz_option_two);
        // The default network is turned off only after both answers, just before the send.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        click(R.id.quiz_next_btn);
        // The send is refused with the network_status toast, the quiz stays open and no document
        // is written for the user.
        assertEquals(activity.getString(R.string.network_status), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.interviewFragment, nav.getCurrentDestination().getId());
        assertNull(FirebaseFirestore.getInstance().collection("Reponse").document(uid).get().getResult().getData());
    }

    @Test
    public void quizWithoutQuestionsShowsNone() throws Exception {
        File empty = data.newFolder();
        Files.write(new File(empty, "Questions.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        // The property is redirected after setup has already launched the app, so this test
        // depends on the questions being read when the quiz opens.
        System.setProperty("firestore.data", empty.getPath());
        startQuiz();
        assertEquals(R.id.interviewFragment, nav.getCurrentDestination().getId());
        // With no questions, the next button is hidden.
        assertEquals(View.GONE, screen().findViewById(R.id.quiz_next_btn).getVisibility());
    }

    @Test
    public void lastAnswerWithoutSignedInUserIsNotSent() {
        startQuiz();
        click(R.id.quiz_option_one);
        click(R.id.quiz_next_btn);
        click(R.id.quiz_option_two);
        FirebaseAuth.getInstance().f = null; // the anonymous sign-in has not completed

        click(R.id.quiz_next_btn);
        // A missing user gets the same network_status toast and keeps the quiz open.
        assertEquals(activity.getString(R.string.network_status), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.interviewFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void resultWithNoAnswersShowsZeroPercent() {
        startQuiz();
        // Stores 0 right and 0 wrong for the current user, then goes straight to the result
        // screen; 0 answers must show 0%, not fail.
        Map<String, Object> none = new HashMap<>();
        none.put("correctAnswersNumber", 0L);
        none.put("wrongAnswersNumber", 0L);
        FirebaseFirestore.getInstance().collection("Reponse").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).set(none);
        nav.navigate(R.id.interviewResultFragment);
        idle(Duration.ZERO);
        assertEquals("0", text(R.id.results_correct_text));
        assertEquals("0%", text(R.id.results_percent));
    }

    private void startQuiz() {
        // Taps the start button on whatever screen is showing, so it works only from the intro.
        click(R.id.btn_start);
        idle(Duration.ZERO);
    }

    private Fragment primary() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        // The primary navigation fragment is the one showing the current destination.
        return ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View screen() {
        // requireView throws IllegalStateException when the current fragment has no view.
        return primary().requireView();
    }

    private void click(int id) {
        screen().findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    private String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    private int background(int id) {
        // An option's background is a GradientDrawable; the default colour of its colour state
        // list is what the answer colours are compared against.
        return ((GradientDrawable) ((Button) screen().findViewById(id)).getBackground()).getColor().getDefaultColor();
    }

    private int color(int id) {
        // Resolves a colour resource in the activity's theme, for comparison with button
        // backgrounds.
        return ContextCompat.getColor(activity, id);
    }

    private static void idle(Duration duration) {
        // idleFor runs the tasks due within the duration, and idle then runs anything still due
        // now, including work those tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
