/*
 * Shows the job offers from JobsViewModel in a grid and hides any job whose deadline formats as
 * the expiration text. A filter icon in the toolbar menu switches between a filtered query and the
 * default list. The host activity is kept from onAttach to onDetach, and the view model from
 * onCreate. onViewCreated registers the menu provider, sets up the grid and calls loadJobs. The
 * menu callbacks then attach the icon, and its clicks reach onClick. adapter, binding and
 * filterExpanded are shared by all these steps, and showJobs swaps the shimmer placeholder for
 * either the list or the empty message.
 */
package cg.ongsala.sala.views.jobs

import ads.AdInitializer
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.FragmentTimeFormatter
import cg.ongsala.sala.R
import cg.ongsala.sala.model.Emploi
import cg.ongsala.sala.viewmodel.JobsViewModel
import cg.ongsala.sala.views.MainActivity
import databinding.FragJobsBinding
import java.util.Date
import com.google.firebase.firestore.FirebaseFirestore
import ui.lists.JobsAdapter

class JobsFragment : Fragment(), View.OnClickListener, JobsAdapter.JobsListener, MenuProvider {

    /**
     * Read only when gridLayoutManager is built: one column, or two in landscape.
     */
    private var spanCount: Int = 1
    private var gridLayoutManager: GridLayoutManager? = null
    private var adapter: JobsAdapter? = null
    /**
     * Set in onAttach only while null and cleared in onDetach; it is passed to every adapter and
     * to the deadline formatter.
     */
    @JvmField var activity: MainActivity? = null
    private var filterIcon: ImageView? = null
    /**
     * Stops menu_jobs from being inflated twice; onDestroyView resets it, and so does onCreateMenu
     * when the menu no longer has the filter item.
     */
    private var menuInflated = false
    private var menu: Menu? = null
    private var binding: FragJobsBinding? = null
    private lateinit var viewModel: JobsViewModel
    @JvmField var progressBar: ProgressBar? = null
    /**
     * When true, the next icon click loads the filtered list; when false, it reloads the default
     * list.
     */
    private var filterExpanded = false

    companion object {
        const val DEFAULT_INT = 0

        /**
         * The job must be set before show, because the dialog is added under this fragment's
         * childFragmentManager.
         */
        fun openJobDetails(fragment: JobsFragment, emploi: Emploi) {
            val jobDetailsFragment = JobDetailsFragment()
            jobDetailsFragment.job = emploi
            jobDetailsFragment.show(fragment.childFragmentManager, jobDetailsFragment.tag)
        }
    }

    /**
     * Only does work while filterIcon is null, so the onPrepareMenu calls made after the first are
     * no-ops. If the menu lacks the filter item, the icon is still made and the menu stored, but
     * the icon gets no click listener.
     */
    private fun setupFilterActionView(menu: Menu) {
        if (filterIcon == null) {
            val inflater =
                requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                        LayoutInflater
            filterIcon = inflater.inflate(R.layout.filter_action_view, null) as ImageView
            val actionItem = menu.findItem(R.id.action_jobs_filter)
            if (actionItem != null) {
                actionItem.actionView = filterIcon
                filterIcon?.setOnClickListener(this)
            }
            this.menu = menu
        }
    }

    private fun loadJobs() {
        // A new adapter is built on each load, and the observer is bound to the view lifecycle so
        // it goes away with the view.
        adapter = JobsAdapter(activity, this, binding!!.recyclerView)
        viewModel.observableDefaultList().observe(viewLifecycleOwner) { showJobs(it) }
    }

    /**
     * Edits the list it is given in place before handing it to the adapter.
     */
    private fun showJobs(allJobs: MutableList<Emploi>) {

        val date = Date()
        // i only moves on when nothing is removed, because a removal shifts the next job into slot
        // i. For [A expired, B, C expired]: A goes and i stays 0, B is kept and i becomes 1, C
        // goes, and the loop ends on [B].
        var i = 0
        // Drop the jobs whose deadline has already passed
        while (i < allJobs.size) {
            // With no activity the formatted value is null, which never equals the expiration
            // text, so the job is kept.
            if (allJobs[i].let {
                    activity?.let { it1 ->
                        FragmentTimeFormatter.formatRelative(
                            it1,
                            date,
                            it.deadline
                        )
                    }
                } == resources.getString(R.string.time_expiration)) {
                allJobs.remove(allJobs[i])
            } else {
                i++
            }
        }

        adapter!!.jobs = allJobs
        // Both branches stop and hide the shimmer; they differ only in showing the list or the
        // empty message.
        if (adapter!!.itemCount == 0) {
            binding!!.shimmerLayout.stopShimmer()
            binding!!.shimmerLayout.visibility = View.GONE
            binding!!.recyclerView.isVisible = false
            binding!!.emptyMessageContainer.isVisible = true
        } else {
            binding!!.shimmerLayout.stopShimmer()
            binding!!.shimmerLayout.visibility = View.GONE
            binding!!.emptyMessageContainer.isVisible = false
            binding!!.recyclerView.isVisible = true
        }
        binding!!.recyclerView.adapter = adapter
    }

    override fun onClick(v: View?) {

        // true runs the filtered query; false falls back to the default list through loadJobs.
        if (filterExpanded) {

            adapter = JobsAdapter(activity, this, binding!!.recyclerView)
            viewModel.getFilteredDataWhereGreaterThanOrEqualTo()
                .observe(viewLifecycleOwner) { showJobs(it) }

            // Turns the icon half a turn about its centre in 250 ms, and fillAfter keeps it
            // turned.
            val animation: Animation =
                RotateAnimation(
                    0.0f,
                    -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
            animation.fillAfter = true
            animation.duration = 250
            filterIcon!!.startAnimation(animation)
            filterExpanded = false
        } else {
            loadJobs()
            // A 0 to 0 rotation replaces the held half turn, so the icon is shown upright again.
            val animation: Animation =
                RotateAnimation(
                    0.0f,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
            animation.fillAfter = true
            animation.duration = 250
            filterIcon!!.startAnimation(animation)
            filterExpanded = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[JobsViewModel::class.java]
        // onAttach runs before onCreate, so activity is already set here.
        AdInitializer(activity).initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.frag_jobs, container, false)
        val viewBinding = FragJobsBinding.bind(rootView)
        progressBar = viewBinding.adLoadingProgressBar
        binding = viewBinding
        return rootView
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        // Each new view starts with the next click running the filter.
        filterExpanded = true

        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 2
        }

        gridLayoutManager = GridLayoutManager(getActivity(), spanCount)

        FirebaseFirestore.setLoggingEnabled(true)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = gridLayoutManager
        spanCount = resources.getInteger(R.integer.news_cols)

        loadJobs()
        // Back finishes the whole activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not MainActivity.
        activity ?: run {
            activity = context as MainActivity
        }
    }

    override fun onPause() {
        binding!!.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onDestroy() {
        requireActivity().removeMenuProvider(this)
        super.onDestroy()
        menu?.removeItem(R.id.action_jobs_filter)
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the icon from the menu and resets both flags, so the next onCreateMenu inflates
        // the menu and builds a new icon.
        val menuItem = menu?.findItem(R.id.action_jobs_filter)
        menuItem?.actionView = null
        filterIcon = null
        menuInflated = false
    }

    override fun onDetach() {
        super.onDetach()
        menu?.removeItem(R.id.action_jobs_filter)
        filterIcon?.invalidate()
        activity = null
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Guards against inflating menu_jobs twice into the same menu, which would duplicate its
        // items.
        // A menu rebuilt empty is filled again, with a new icon.
        if (menu.findItem(R.id.action_jobs_filter) == null) {
            menuInflated = false
            filterIcon = null
        }
        if (!menuInflated) {
            menuInflater.inflate(R.menu.menu_jobs, menu)
            setupFilterActionView(menu)
            menuInflated = true
        }
    }

    /**
     * Reattaches the icon only after onDestroyView or onCreateMenu has cleared it.
     */
    override fun onPrepareMenu(menu: Menu) = setupFilterActionView(menu)

    override fun onMenuClosed(menu: Menu) {}

    override fun onResume() {
        super.onResume()
        // The shimmer runs from each resume until showJobs stops it; onPause also stops it.
        binding!!.shimmerLayout.startShimmer()
    }

    /**
     * Returns false because the filter is handled by the icon's click listener, not by item
     * selection.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
