/*
 * Checks every 100 ms for up to 5000 ms, about 50 checks in all. It starts the scene on the first
 * check that finds the surface ready, the binding present and the scene not running.
 */
package results;

import android.os.CountDownTimer;

import cg.ongsala.sala.views.job_interview.InterviewResultFragment;

/**
 * Starts the fireworks of the result screen as soon as their surface is ready. The surface is
 * usually created after the first onResume, which then could not start the scene itself. The
 * fragment cancels the timer when it pauses, so the scene is not started behind its back.
 */
public final class ResultTimer extends CountDownTimer {
    private static final long WAIT_MS = 5000;
    private static final long CHECK_MS = 100;
    private final InterviewResultFragment fragment;

    public ResultTimer(InterviewResultFragment fragment) {
        super(WAIT_MS, CHECK_MS);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.surfaceReady && fragment.binding != null && !fragment.binding.nightScene.isRunning()) {
            fragment.binding.nightScene.start();
            // Cancelling after the start stops further ticks, and the isRunning test keeps a later
            // check from starting the scene twice.
            cancel();
        }
    }

    @Override
    public void onFinish() {
        // When the wait runs out the same check runs once more. If the surface is still not ready,
        // the scene stays stopped.
        onTick(0);
    }
}
