/*
 * Only sets the fragment's surfaceReady flag, and on destruction also stops the scene. Size or
 * format changes need no action.
 */
package results;

import android.view.SurfaceHolder;

import cg.ongsala.sala.views.job_interview.InterviewResultFragment;

/**
 * Tells the result screen whether its fireworks surface exists: surfaceReady lets onResume and
 * ResultTimer start the scene; when the surface goes, the scene stops.
 */
public final class SceneSurfaceCallback implements SurfaceHolder.Callback {
    private final InterviewResultFragment fragment;

    public SceneSurfaceCallback(InterviewResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        fragment.surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.surfaceReady = false;
        // The stop is skipped whenever the binding is null at this point.
        if (fragment.binding != null) {
            fragment.binding.nightScene.stop();
        }
    }
}
