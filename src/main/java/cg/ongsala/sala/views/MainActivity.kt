/*
 * Runs the app's main screen. onCreate inflates the view binding and wires the navigation
 * controller to the toolbar, drawer and bottom navigation. It attaches the menu, FAB and dark-mode
 * listeners, observes the jobs view model, and starts the consent request and banner loading
 * through a BannerAdManager. The binding, navController, appBarConfiguration and adManager fields
 * are lateinit, so onCreate must run before any other method reads them. onResume fills the jobs
 * and events badges from Firestore queries, and onStop removes those badges.
 */
package cg.ongsala.sala.views

import ads.BannerAdManager
import ads.BannerLayoutListener
import ads.CallbackDispatcher
import ads.ConsentInfoRequester
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.data.BannerAdsSuccessListener
import app.data.TaskSuccessListener
import app.ui.PreferencesHolder
import cg.ongsala.sala.R
import cg.ongsala.sala.databinding.ActivityMainBinding
import cg.ongsala.sala.viewmodel.JobsViewModel
import cg.ongsala.sala.views.resume.ResumeActivity
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import handlers.EventDetailsAgendaListener
import listeners.BannerModalObserver
import listeners.DarkModeListener
import listeners.DestinationListener
import listeners.ShareMenuListener
import java.util.Timer

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController
    lateinit var prefsHelper: PreferencesHolder
    lateinit var jobsViewModel: JobsViewModel
    lateinit var firestore: FirebaseFirestore
    var timer: Timer? = null
    lateinit var adManager: BannerAdManager

    companion object {
        const val START_INDEX = 0
    }

    init {
        // Created but never registered with a ConnectivityManager
        object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                super.onLost(network)
                hideAdViews()
            }

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
            }
        }
    }


    /**
     * Uses GONE rather than INVISIBLE so the two banner containers take no layout space. It reads
     * binding, so it is only valid after onCreate.
     */
    fun hideAdViews() {
        binding.adView.visibility = View.GONE
        binding.googleAdView.visibility = View.GONE
    }

    /**
     * NavigationUI handles Up first, using the top-level set and the Openable root given in
     * onCreate. The activity's default handling runs only when NavigationUI returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Hides the app bar, bottom bar, frame and FAB, then calls hideAdViews to hide both ad
     * containers as well.
     */
    fun hideAllAds() {
        binding.appBarLayout.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
        binding.frame.visibility = View.GONE
        binding.fab.visibility = View.GONE
        hideAdViews()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before any later line reads its views.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        firestore = FirebaseFirestore.getInstance()
        jobsViewModel = ViewModelProvider(this)[JobsViewModel::class.java]
        prefsHelper = PreferencesHolder.getInstance(this)
        // The cast throws at runtime if no fragment has this id or if that fragment is not a
        // NavHostFragment.
        val nhf =
            supportFragmentManager.findFragmentById(binding.navHostFragmentMain.id) as NavHostFragment
        navController = nhf.navController
        // Destinations in this set show no Up arrow; the root view passed as the Openable is used
        // for them instead.
        val topLevel = setOf(
            R.id.jobsFragment,
            R.id.eventsFragment,
            R.id.resumeActivity,
            R.id.jobInterviewMainFragment,
            R.id.employmentLegislationFragment
        )
        appBarConfiguration = AppBarConfiguration(topLevel, binding.root)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.navView, navController)
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        navController.addOnDestinationChangedListener(DestinationListener(this))
        binding.fab.setOnClickListener(EventDetailsAgendaListener(this, 4))
        val menuFour = binding.navView.menu
        val itemFoUR = menuFour.findItem(R.id.nav_night_mode)
        menuFour.findItem(R.id.nav_share).setOnMenuItemClickListener(ShareMenuListener(this))
        // The !! throws if the night-mode menu item has no action view.
        val darkSwitch = itemFoUR.actionView!!.findViewById<SwitchCompat>(R.id.drawer_switch)
        // The listener is attached before isChecked is set from the stored "darkMode" value, which
        // defaults to false. So the listener also runs whenever that stored value differs from the
        // switch's initial state.
        darkSwitch.setOnCheckedChangeListener(DarkModeListener(this, 0))
        darkSwitch.isChecked = prefsHelper.prefs.getBoolean("darkMode",false)
        jobsViewModel.bannerModalListMutableLiveData.observe(this, BannerModalObserver(this, 0))
        val manager = BannerAdManager(this, binding.googleAdView)
        adManager = manager
        val activity = manager.activity
        val applicationContext = activity.applicationContext
        // A single ConsentInfoRequester is shared across the process. It is created with the
        // application context only on first use, so it does not keep this activity alive.
        if (ConsentInfoRequester.instance == null) {
            ConsentInfoRequester.instance = ConsentInfoRequester(applicationContext)
        }
        manager.consentManager = ConsentInfoRequester.instance
        manager.consentManager.requestConsentInfo(activity, CallbackDispatcher(manager, 0))
        // If consent info does not yet allow ad requests, no banner is loaded here.
        if (manager.consentManager.consentInfo.canRequestAds()) {
            manager.loadBanner()
        }
        // The listener fires on every global layout pass of the banner container.
        manager.container.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(manager))
    }

    override fun onPause() {
        // The ad view is paused before super.onPause, and it is resumed at the end of onResume.
        adManager.adView.pause()
        super.onPause()


    }

    override fun onResume() {
        super.onResume()
// getOrCreateBadge returns the existing badge if there is one. Because onStop removes both badges,
// each return from a stopped state creates fresh ones.
val fragmentJobs = binding.bottomNavigation.getOrCreateBadge(R.id.jobsFragment)
val fragmentEvents = binding.bottomNavigation.getOrCreateBadge( R.id.eventsFragment)

// Selects only jobs whose deadline is later than the current time. It orders on the same field as
// the inequality filter, as Firestore expects for an inequality query.
val newsRef =firestore.collection("emplois")
            .orderBy("deadline", Query.Direction.ASCENDING).h(true)
            .whereGreaterThan("deadline", Timestamp.now())
        // With Source.DEFAULT, the query goes to the server and falls back to the local cache when
        // offline.
        newsRef.get(Source.DEFAULT).addOnSuccessListener(
                BannerAdsSuccessListener(
                    fragmentJobs, 2
                )
        )
        // Events are filtered on the "deadline2" field, not on "deadline".
        val eventRef = firestore.collection("events")
        eventRef.whereGreaterThan("deadline2", Timestamp.now())
            .h(true).get(Source.DEFAULT).addOnSuccessListener(TaskSuccessListener(fragmentEvents, 2))

        // Resume the banner ad
        adManager.adView.resume()

    }

    override fun onStop() {
        // Every stop writes "adMobs" = true to the default shared preferences. apply() commits the
        // write asynchronously.
        val preference = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = preference.edit()
        editor.putBoolean("adMobs", true)
        editor.apply()
        binding.bottomNavigation.removeBadge(R.id.jobsFragment)
        binding.bottomNavigation.removeBadge(R.id.eventsFragment)
        super.onStop()

    }

    /**
     * Starts ResumeActivity with a shared-element transition, using the app_name string as the
     * transition name. The extras carry the tapped view's centre in its parent's coordinates. For
     * example, a view at x=100 with width 50 gives revealX = 125.
     */
    fun startActivityWithTransition(view: View) {
        val options = ActivityOptionsCompat
            .makeSceneTransitionAnimation(this, view, resources.getString(R.string.app_name))
        val revealX = (view.x + view.width / 2).toInt()
        val revealY = (view.y + view.height / 2).toInt()
        val intent = Intent(this, ResumeActivity::class.java)
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", revealX)
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", revealY)
        ActivityCompat.startActivity(this, intent, options.toBundle())
    }

    override fun onDestroy() {
        super.onDestroy()
        if(timer != null) timer!!.cancel()}

}
