/*
 * Inflates activity_main and looks up every child view by id once, in the constructor, keeping
 * them in public fields; getRoot returns the DrawerLayout. Fields typed as plain View offer only
 * what View has, such as visibility and clicks. That is how ExternalLinkHandler's LoadListener
 * shows and hides adView.
 */
package cg.ongsala.sala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/** Binding of activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final Toolbar toolbar;
    public final View appBarLayout;
    public final View navHostFragmentMain;
    public final NavigationView navView;
    public final BottomNavigationView bottomNavigation;
    public final View fab;
    public final View bottomBar;
    public final View frame;
    public final View adView;
    public final FrameLayout googleAdView;
    public final ImageView imageView;
    public final View bannerImage;
    public final View linkIcon;
    public final TextView actionButton;

    private ActivityMainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the drawer. An id that is missing from the
        // layout leaves its field null instead of failing here.
        toolbar = rootView.findViewById(R.id.toolbar);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        navHostFragmentMain = rootView.findViewById(R.id.nav_host_fragment_main);
        navView = rootView.findViewById(R.id.nav_view);
        bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
        fab = rootView.findViewById(R.id.fab);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        frame = rootView.findViewById(R.id.frame);
        adView = rootView.findViewById(R.id.ad_view);
        googleAdView = rootView.findViewById(R.id.google_ad_view);
        imageView = rootView.findViewById(R.id.imageView);
        bannerImage = rootView.findViewById(R.id.banner_image);
        linkIcon = rootView.findViewById(R.id.link_icon);
        actionButton = rootView.findViewById(R.id.action_button);
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so no layout params are generated for the root and the drawer
        // stays detached until the caller adds it somewhere.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
