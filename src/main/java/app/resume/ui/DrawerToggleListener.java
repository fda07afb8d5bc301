/*
 * Drawer toggle that switches the ResumeActivity toolbar title as the drawer opens and closes,
 * then lets the base class handle the event.
 */
package app.resume.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import base.DrawerToggle;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.resume.ResumeActivity;

public final class DrawerToggleListener extends DrawerToggle {
    public final ResumeActivity activity;

    /**
     * The ResumeActivity is kept for its titles, while activity2, the drawer and the toolbar are
     * handed to the base toggle.
     */
    public DrawerToggleListener(ResumeActivity activity, Activity activity2, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity2, drawerLayout, toolbar);
        this.activity = activity;
    }

    // Drawer opened: show the steps title.
    @Override
    public final void onDrawerOpened(View view) {
        ResumeActivity resumeActivity = this.activity;
        // The title changes before super runs the base drawer handling.
        resumeActivity.getSupportActionBar().setTitle(resumeActivity.getString(R.string.steps));
        super.onDrawerOpened(view);
    }

    // Drawer closed: restore the activity title.
    @Override
    public final void onDrawerClosed(View view) {
        ResumeActivity resumeActivity = this.activity;
        resumeActivity.getSupportActionBar().setTitle(resumeActivity.title);
        super.onDrawerClosed(view);
    }
}
