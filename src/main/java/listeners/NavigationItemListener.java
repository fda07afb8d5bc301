/*
 * Only kind 1 handles picks; any other kind returns false, so the item is not marked as selected.
 * For kind 1 the item id picks a new step fragment, which gets the activity's resume before
 * showFragment displays it. The title and the drawer are then updated for every id, including the
 * preview and any unmatched id, which create no fragment.
 */
package listeners;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.resume.EssentialsFragment;
import app.resume.ExperienceFragment;
import app.resume.PersonalInfoFragment;
import app.resume.ProjectFragment;
import app.resume.SchoolFragment;
import app.resume.ui.InterstitialLoadCallback;
import base.BaseFragment;
import cg.ongsala.sala.R;
import cg.ongsala.sala.views.resume.ResumeActivity;

/**
 * Drawer item listeners, selected by kind. Kind 1: the résumé builder's steps drawer (target is
 * the ResumeActivity): a step shows its fragment on the current resume under the step's title;
 * the preview loads an interstitial whose dismissal shows the preview.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;
    /**
     * Closed after each handled pick so that the chosen step is in view.
     */
    public final DrawerLayout drawerLayout;

    public NavigationItemListener(int kind, Object target, DrawerLayout drawerLayout) {
        this.kind = kind;
        this.target = target;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (kind) {
            case 1: {
                ResumeActivity activity = (ResumeActivity) target;
                int id = item.getItemId();
                // Stays null for the preview and for any id that is not matched below, which skips
                // the fragment swap but not the title update.
                BaseFragment fragment = null;
                if (id == R.id.nav_personal_info) {
                    fragment = new PersonalInfoFragment();
                } else if (id == R.id.nav_school) {
                    fragment = new SchoolFragment();
                } else if (id == R.id.nav_experience) {
                    fragment = new ExperienceFragment();
                } else if (id == R.id.nav_project) {
                    fragment = new ProjectFragment();
                } else if (id == R.id.nav_essentials) {
                    fragment = new EssentialsFragment();
                } else if (id == R.id.nav_preview) {
                    // No fragment is created for the preview. The ad unit id comes from resources,
                    // and the activity is handed to InterstitialLoadCallback.
                    g7.a_2.load(activity, activity.getString(R.string.resume_interstitial_ad_unit_id),
                            new u6.g_2(new u6.g_2.a_2()), new InterstitialLoadCallback(activity));
                }
                if (fragment != null) {
                    // The resume is set before showFragment, so the fragment already has it when
                    // it is displayed.
                    fragment.setResume(activity.resume);
                    activity.showFragment(fragment);
                }
                // The title is kept on the activity as well as shown on the action bar.
                activity.title = item.getTitle().toString();
                activity.getSupportActionBar().setTitle(activity.title);
                drawerLayout.closeDrawer(GravityCompat.START);
                // True marks the picked item as selected in the drawer.
                return true;
            }
            default:
                return false;
        }
    }
}
