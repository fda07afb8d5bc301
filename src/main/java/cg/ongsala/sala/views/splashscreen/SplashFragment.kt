package cg.ongsala.sala.views.splashscreen

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.state.StepperIntroBinding
import cg.ongsala.sala.R
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ob.w_2

/**
 * Fragment for displaying the splash screen.
 */
class SplashFragment : Fragment() {
    /**
     * Not tied to the view lifecycle. onPause cancels it, and after that, launches in this scope
     * no longer run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // View binding for the fragment
    private var binding: StepperIntroBinding? = null
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /** Whether networkCallback is registered; onPause unregisters it. */
    private var networkRequested = false

    /**
     * Only onLost acts. Losing the requested network sends the user to the jobs list.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            val cellularActive =
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val wifiActive =
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Called on a connectivity thread: the navigation runs on the main thread.
            activity?.runOnUiThread { navigateToJobs(this@SplashFragment) }
        }


    }

    /**
     * Inflates the layout for the fragment and binds the views.
     *
     * @param inflater           The LayoutInflater object to inflate views.
     * @param container          The parent view that this fragment's UI will be attached to.
     * @param savedInstanceState The saved instance state bundle.
     * @return The inflated view for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = StepperIntroBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onPause() {
        // Leaving RESUMED ends the pending splash delay (repeatOnLifecycle); the network callback is unregistered here.
        scope.cancel()
        if (networkRequested) {
            requireActivity().getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
            networkRequested = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Called when the view is created.
     *
     * @param view               The root view of the fragment's layout.
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the current year and format it as a string
        val calendar: Calendar = Calendar.getInstance()

        // The year is formatted with the device's default locale.
        val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        val currentYear: String = yearFormat.format(calendar.time)
        val rights = getString(R.string.powered_sala, currentYear)


        binding!!.txtCopyRight.text = rights

        // Runs each time the view is resumed, so a splash left during its wait starts it again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Waits 5 seconds (5 * 1000 ms) before any network work. The delay is cancellable, so
                // onPause ends the sequence here.
                delay(5 * 1000)

                // Asks for an internet-capable network over either Wi-Fi or cellular.
                val networkRequest = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()


                val connectivityManager =
                    requireActivity().getSystemService(ConnectivityManager::class.java) as ConnectivityManager
                connectivityManager.requestNetwork(networkRequest, networkCallback)
                networkRequested = true

                // Checking network availability
                val activeNetworkInfo =
                    (requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                // Firestore is queried only with an active or connecting network. Otherwise the app
                // goes straight to the jobs list.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {

                    val jobRef =
                        firestore.a("InterstialAds").h(true).b(w_2.DEFAULT)

                    val adQueryHandler = AdQueryHandler(this@SplashFragment)
                    // A successful result goes to AdQueryHandler. A failed query falls back to the
                    // jobs list.
                    jobRef.addOnSuccessListener { adQueryHandler(it) }
                        .addOnFailureListener { navigateToJobs(this@SplashFragment) }

                } else {
                    navigateToJobs(this@SplashFragment)
                }
            }
        }
    }

    /**
     * Cleans up the binding when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Static variables and functions for the fragment.
     */
    companion object {
        const val DEFAULT_INT = 0

        fun navigateToJobs(fragment: SplashFragment) {
            // A splash that is no longer resumed, or is gone, navigates nowhere; a resumed splash runs again.
            if (!fragment.isResumed) return
            val navController = NavHostFragment.findNavController(fragment)
            // The splash is popped inclusively first, so Back from the jobs list never returns to
            // it.
            navController.popBackStack(R.id.splashFragment, true)
            navController.navigate(R.id.jobsFragment, null, null)
        }
    }
}
