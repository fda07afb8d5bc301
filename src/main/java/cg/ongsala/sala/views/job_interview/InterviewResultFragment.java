/*
 * Shows the interview result screen. onCreateView inflates the layout and builds a
 * FragmentResultBinding from seven child views, and throws if any of the nine it checks is
 * missing. onViewCreated needs that binding. It wires the home button back to the job interview
 * main screen, requests the user's document from the "Reponse" collection with a
 * TaskCompleteListener, registers a SceneSurfaceCallback on the NightScene holder and starts a
 * ResultTimer. Each of these helpers is given the fragment itself, so they can read its public
 * fields. In onResume, surfaceReady decides whether the scene restarts at once or the timer runs
 * again.
 */
package cg.ongsala.sala.views.job_interview;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import auth.AuthUser;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.customview.fireworker.engine.NightScene;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.a_2;

import databinding.FragmentResultBinding;

import androidx.navigation.Navigation;

import results.ResultTimer;
import results.SceneSurfaceCallback;

import app.data.TaskCompleteListener;

import androidx.viewbinding.ViewBindings;

public class InterviewResultFragment extends Fragment {

    public static final int ZERO =  0;
    /**
     * Set only in onCreateView and cleared in onDestroy, so any read after onDestroy sees null.
     */
    public FragmentResultBinding binding;
    /**
     * Stays null when no signed-in user is found, since it is assigned only when currentUser is
     * non-null.
     */
    public String userId;
    /**
     * Created and started in onViewCreated, cancelled in onPause and onDestroy, and restarted in
     * onResume while surfaceReady is false.
     */
    public CountDownTimer timer;
    /**
     * Starts false; in this class it is only read, in onResume.
     */
    public boolean surfaceReady = false;


    public InterviewResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_result, container, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.home_btn;
        // Each lookup updates missingId first, so the exception names the first absent view in
        // this order. For example, if home_btn exists but lbl_results_correct does not, the chain
        // falls through with missingId equal to lbl_results_correct. The two lbl_results views are
        // only checked for presence and are not passed to the binding.
        Button homeButton = (Button) ViewBindings.findChildViewById(view, R.id.home_btn);
        if (homeButton != null) {
            missingId = R.id.lbl_results_correct;
            if (ViewBindings.findChildViewById(view, R.id.lbl_results_correct) != null) {
                missingId = R.id.lbl_results_wrong;
                if (ViewBindings.findChildViewById(view, R.id.lbl_results_wrong) != null) {
                    missingId = R.id.night_scene;
                    NightScene nightScene = (NightScene) ViewBindings.findChildViewById(view, R.id.night_scene);
                    if (nightScene != null) {
                        missingId = R.id.results_correct_text;
                        TextView correctText = (TextView) ViewBindings.findChildViewById(view, R.id.results_correct_text);
                        if (correctText != null) {
                            missingId = R.id.results_percent;
                            TextView percentText = (TextView) ViewBindings.findChildViewById(view, R.id.results_percent);
                            if (percentText != null) {
                                missingId = R.id.results_progress;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.results_progress);
                                if (progressBar != null) {
                                    missingId = R.id.results_wrong_text;
                                    TextView wrongText = (TextView) ViewBindings.findChildViewById(view, R.id.results_wrong_text);
                                    if (wrongText != null) {
                                        binding = new FragmentResultBinding(rootLayout, homeButton, nightScene,
                                                correctText, percentText, progressBar, wrongText);
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable resource name of the id for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AuthUser currentUser = FirebaseAuth.getInstance().f;
        if (currentUser != null){
            userId = currentUser.getUid();
        }
        FirebaseFirestore firestore = FirebaseFirestore.b();
        binding.homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with no arguments and no navigation options.
                Navigation.findNavController(binding.rootView).navigate(R.id.action_interviewResultFragment_to_jobInterviewMainFragment, null, null);
            }
        });

        a_2 document = firestore.a("Reponse").j(userId);
        // The outcome of the read is handled by TaskCompleteListener, constructed with this
        // fragment and the value 1.
        document.get().addOnCompleteListener(new TaskCompleteListener(this, 1));
        binding.nightScene.getHolder().addCallback(new SceneSurfaceCallback(this));
        timer = new ResultTimer(this).start();
        }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scene is stopped before binding is cleared, because nightScene can only be reached
        // through binding.
        binding.nightScene.stop();
        timer.cancel();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
        binding.nightScene.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start is posted to the scene's queue 10 ms later rather than run inline during
        // onResume.
        if (surfaceReady)
            binding.nightScene.postDelayed(new Runnable() {
                @Override
                public void run() {

                    binding.nightScene.start();
                }
            }, 10);
        else {
            // The surface is not there yet: the timer, cancelled in onPause, waits for it again.
            timer.cancel();
            timer.start();
        }

    }

}
