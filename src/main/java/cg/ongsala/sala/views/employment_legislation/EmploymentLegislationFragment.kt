package cg.ongsala.sala.views.employment_legislation

import ui.lists.EmploymentLegAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cg.ongsala.sala.R
import cg.ongsala.sala.views.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.FragmentEmploymentLegislationBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import viewmodels.EmploymentLegislationViewModel

class EmploymentLegislationFragment : Fragment() {
    /**
     * Activity handler.
     */
    private var activity: MainActivity? = null

    private var binding: FragmentEmploymentLegislationBinding? = null

    private lateinit var viewModel: EmploymentLegislationViewModel

    /**
     * Adapter backing the list.
     */
    private var adapter: EmploymentLegAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view adds its own shimmer callback, and the destroyed view is let go.
        viewModel.callbacks.onLoadPointsCallbacks.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        viewModel =
            ViewModelProvider(this).get(EmploymentLegislationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_employment_legislation, container, false)
        // Look up every required child view; remember the id of the one being looked up for the error message
        var missingId = R.id.emptyMessageContainer
        val emptyMessageContainer = ViewUtils.findChildViewById(view, R.id.emptyMessageContainer) as RelativeLayout?
        if (emptyMessageContainer != null) {
            missingId = R.id.header
            val header = ViewUtils.findChildViewById(view, R.id.header) as ImageView?
            if (header != null) {
                missingId = R.id.oopsTextView
                val oopsTextView = ViewUtils.findChildViewById(view, R.id.oopsTextView) as TextView?
                if (oopsTextView != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewUtils.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.shimmerLayout
                        val shimmerLayout = ViewUtils.findChildViewById(view, R.id.shimmerLayout) as ShimmerFrameLayout?
                        if (shimmerLayout != null) {
                            // The layout's root must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            val root = view as ConstraintLayout
                            binding = FragmentEmploymentLegislationBinding(
                                root,
                                emptyMessageContainer,
                                header,
                                oopsTextView,
                                recyclerView,
                                shimmerLayout
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId then holds the id of the first
        // view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item changes never change the RecyclerView's own size, so it can skip re-measuring.
        binding!!.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = layoutManager
        adapter = EmploymentLegAdapter(activity, binding!!.recyclerView)

        // binding is null after onDestroy, so a later callback does nothing rather than throwing.
        viewModel.callbacks.onLoadPointsCallbacks.add {
            binding?.shimmerLayout?.startShimmer()
        }

        // The articles replace the shimmer when they arrive; with none, the empty message shows.
        viewModel.repository.employmentLaw.observe(viewLifecycleOwner) { legs ->
            binding!!.shimmerLayout.stopShimmer()
            binding!!.shimmerLayout.visibility = View.GONE
            binding!!.emptyMessageContainer.visibility = if (legs.isEmpty()) View.VISIBLE else View.GONE
            adapter?.legs = legs
            binding!!.recyclerView.adapter = adapter
        }

        /**
         * Clears the RecyclerView of any references when the back button is hit
         */
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Drops the adapter from both the RecyclerView and this fragment when back is pressed,
            // then lets the back press go on to the navigation.
            override fun handleOnBackPressed() {
                binding?.recyclerView?.adapter = null
                adapter = null
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        binding!!.shimmerLayout.startShimmer()
    }

    override fun onPause() {
        // Stopped before super.onPause so the shimmer halts while the view still exists.
        binding!!.shimmerLayout.stopShimmer()
        super.onPause()
    }

    /**
     * Cache the reference to the parent activity so that the activity can be later used as context or for another operation.
     *
     * @param context the context being attached, expected to be a [MainActivity].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity == null) {
            // The host must be a MainActivity or this cast throws; once set, the reference is kept
            // until onDetach.
            activity = context as MainActivity
        }
    }
}
