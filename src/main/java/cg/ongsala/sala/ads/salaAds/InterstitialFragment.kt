/*
 * Shows one interstitial ad image each time its view is created, rotating through the ad list
 * passed in its arguments. onCreate reads the list, and onViewCreated shows the ad at the shared
 * index, advances that index and loads the image with Glide. Because the index lives in the
 * companion object, the next fragment instance shows the next ad.
 */
package cg.ongsala.sala.ads.salaAds

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cg.ongsala.sala.ads.salaAds.model.InterstitialModal
import cg.ongsala.sala.databinding.FragmentInterstitialBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.storage.FirebaseStorage

import listener.ImageLoadListener
import utils.NetworkUtils

class InterstitialFragment : Fragment() {
    private var binding: FragmentInterstitialBinding? = null

    private var ads: ArrayList<InterstitialModal> = ArrayList<InterstitialModal>()
    private val storage = FirebaseStorage.getInstance()

    val durationMillis = 1000 * 10L // Total duration in milliseconds
    private val durationSeconds = durationMillis / 1000 // Total duration in seconds
    /**
     * This uses integer math: 10000 ms gives 10 seconds, and 100 / 10 gives 10 percent per second.
     * A duration that does not divide evenly is truncated.
     */
    private val progressSteps = 100 / durationSeconds // Progress percent per second

    companion object {
        /**
         * This index is shared by every instance of the fragment for the life of the process.
         */
        var currentIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInterstitialBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (ads.isEmpty()) return
        // An index left by a longer list starts again at the first ad.
        if (currentIndex >= ads.size) currentIndex = 0
        val ad: InterstitialModal = ads[currentIndex]
        Log.e("InterstitialFragment", "startAds: " + ad.appInterstitialImageUrl)

        if (ads.size > 0) {
            // Advance to the next ad, wrapping around at the end of the list
            currentIndex = if (currentIndex == ads.size - 1) 0 else currentIndex + 1

            // Storage reference for the ad image
            val storageRef =
                storage.e(ad.appInterstitialImageUrl)

            // Without a network the Glide load is skipped and no image is loaded.
            if (NetworkUtils.isNetworkAvailable(requireActivity())) {
                Glide.with(requireActivity())
                    .load(storageRef)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(ImageLoadListener(this))
                    .into(binding!!.image)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // requireArguments throws if the fragment has no arguments, and !! throws if the list is
        // absent. Because onCreate runs before onViewCreated, the list is set before it is read.
        ads = args.getParcelableArrayList("ads")!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment stops holding the destroyed view hierarchy. The
        // binding!! calls are only valid between onCreateView and this point.
        binding = null
    }

}
