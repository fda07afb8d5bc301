/*
 * Shows a grid of events from the view model's repository. The view model is created in onCreate
 * and the binding in onCreateView. onViewCreated sets up the grid and observes the repository's
 * events. Each delivery hides the shimmer placeholder and shows either the list or an empty
 * message. The shimmer runs from onResume to onPause, and back presses go to
 * EventsBackPressedCallback while the view exists.
 */
package cg.ongsala.sala.views.events

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import ui.lists.EventsAdapter

import callback.EventsBackPressedCallback

import cg.ongsala.sala.R

import com.google.firebase.firestore.FirebaseFirestore

import databinding.FragEventBinding

import viewmodel.EventsViewModel

/**
 * A fragment representing a list of Events.
 */
class EventsFragment : Fragment() {

    /**
     * Obtained from a ViewModelProvider scoped to this fragment, so the same instance outlives
     * view recreation such as rotation.
     */
    lateinit var viewModel: EventsViewModel

    lateinit var adapter: EventsAdapter
    /**
     * Set in onCreateView and cleared in onDestroy; the events observer reads it with ?. so a
     * delivery with no binding does nothing.
     */
    var binding: FragEventBinding? = null


    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider( this ).get(EventsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = FragEventBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns on Firestore's debug logging for the whole process, not just this screen.
        FirebaseFirestore.setLoggingEnabled(true)
        binding!!.let {
            it.recyclerView.setHasFixedSize(true)
            //Set layout manager based on orientation
            val cols = resources.getInteger(R.integer.news_cols)

            // Landscape always uses two columns and portrait uses news_cols; with news_cols at 1,
            // portrait shows one column and landscape two.
            val layoutCols =  if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else cols
            val layoutManager = GridLayoutManager(activity, layoutCols)

            // Created once per view but attached to the RecyclerView only when the first non-empty
            // list arrives.
            adapter = EventsAdapter(activity, it.recyclerView)
            it.recyclerView.layoutManager = layoutManager


            /**
             * Observe data from view model
             */
            viewModel.repository.events.observe(viewLifecycleOwner) { events ->
                binding?.let { current ->
                    current.shimmerLayout.stopShimmer()
                    current.shimmerLayout.visibility = View.GONE
                    if (events.isNotEmpty()) {
                        current.emptyMessageContainer.visibility = View.GONE
                        current.recyclerView.adapter = adapter

                        adapter.submitList(events)
                        // After the list is submitted, position defaultIndex (0) is also flagged
                        // as changed, so the first row is rebound.
                        adapter.notifyItemChanged(defaultIndex)
                    } else {
                        // On an empty list the RecyclerView keeps whatever it showed before; only
                        // the message is made visible.
                        current.emptyMessageContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, EventsBackPressedCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        binding!!.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.shimmerLayout.startShimmer()
    }
}
