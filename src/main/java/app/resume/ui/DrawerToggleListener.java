package app.resume.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.resume.ResumeActivity;

public final class DrawerToggleListener extends i.c_2 {
    public final ResumeActivity activity;

    /**
     * The first activity is kept for reading and setting titles. Only the second goes to the
     * superclass constructor.
     */
    public DrawerToggleListener(ResumeActivity activity, Activity activity2, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity2, drawerLayout, toolbar);
        this.activity = activity;
    }

    // Drawer opened: show the steps title.
    @Override
    public final void c(View view) {
        ResumeActivity resumeActivity = this.activity;
        resumeActivity.C().s(resumeActivity.getString(R.string.steps));
        e(1.0f);
        if (this.e) {
            this.a.e(this.g);
        }
    }

    // Drawer closed: restore the activity title.
    @Override
    public final void d(View view) {
        ResumeActivity resumeActivity = this.activity;
        // The title field is read when the drawer closes, so later changes to it are picked up.
        resumeActivity.C().s(resumeActivity.title);
        e(0.0f);
        if (this.e) {
            this.a.e(this.f);
        }
    }
}
