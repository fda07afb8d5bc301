/*
 * Ties the drawer's opening and closing to the toolbar's navigation button. The two string
 * resources are what the toggle announces for accessibility when the drawer opens or closes.
 */
package base;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import cg.ongsala.sala.R;

/** ActionBarDrawerToggle with the résumé drawer's open/close descriptions. */
public class DrawerToggle extends ActionBarDrawerToggle {
    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    }
}
