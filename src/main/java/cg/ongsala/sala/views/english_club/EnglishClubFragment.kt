/*
 * Shows English clubs in a RecyclerView, with a shimmer placeholder while loading and a search box
 * in the toolbar that narrows the list by club name. onCreate registers the fragment as a menu
 * provider and gets its view model. onCreateView checks the inflated layout and builds the
 * binding. onViewCreated creates the adapter and attaches the repository's data and state
 * LiveData, plus a back-press callback, to the view lifecycle. Every search keystroke calls
 * filterClubs, which reads clubs and rebuilds the adapter, so a query has no effect until clubs
 * has been assigned.
 */
package cg.ongsala.sala.views.english_club

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import cg.ongsala.sala.R
import cg.ongsala.sala.model.EnglishClub
import ui.lists.ClubsAdapter

import clubcallbacks.ClubStatusObserver
import clubcallbacks.ClubsBackPressedCallback
import clubcallbacks.ClubsObserver

import com.facebook.shimmer.ShimmerFrameLayout

import comparators.ClubComparator

import databinding.FragmentEnglishClubBinding

import androidx.navigation.Navigation

import viewmodels.EnglishClubViewModel

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class EnglishClubFragment : Fragment(),
    MenuProvider {

    /**
     * Set in onCreateView and cleared only in onDestroy; every use here dereferences it with !!,
     * so these calls must run after onCreateView and before onDestroy.
     */
    var binding: FragmentEnglishClubBinding? = null
    /**
     * Built in onViewCreated with 2 columns in landscape, otherwise the news_cols integer
     * resource.
     */
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var viewModel: EnglishClubViewModel
    /**
     * filterClubs replaces this with a new instance on each call, so a reference kept from earlier
     * may point to an adapter that is no longer attached.
     */
    lateinit var clubAdapter: ClubsAdapter
    /**
     * Assigned when the clubs load; filterClubs ignores a search made before that.
     */
    lateinit var clubs: ArrayList<EnglishClub>

    companion object {
            // Passed to ClubStatusObserver in onViewCreated.
            const val DEFAULT_VALUE: Int = 0

            @JvmStatic
            fun filterClubs(fragment: EnglishClubFragment, newText: String) {
                var newText: String = newText
                // Case is fixed, "eNG" becomes "Eng", and the contains() match below ignores case,
                // so it matches "English Club" and "the english club".
                newText = if (newText.isNotEmpty()) {
                    newText.substring(0, 1).uppercase(Locale.getDefault()) + newText.substring(1)
                        .lowercase(
                            Locale.getDefault()
                        )
                } else {
                    newText
                }
                val filteredClubs = ArrayList<EnglishClub>()
                // Returns before any adapter or view change, so the shimmer and the current list
                // stay as they were.
                if (!fragment::clubs.isInitialized) return
                for (club in fragment.clubs) {
                    if (club.club?.contains(newText, ignoreCase = true) == true) {
                        filteredClubs.add(club)
                    }
                }
                // Sorting the new list leaves the order of fragment.clubs unchanged.
                Collections.sort(filteredClubs, ClubComparator(1))

                fragment.clubAdapter = ClubsAdapter(fragment.activity, fragment.binding!!.recyclerView)
                // The list goes into a field of the adapter class, not the instance, so every
                // ClubsAdapter reads this same list; it is set before the adapter is attached and
                // notified.
                ClubsAdapter.clubs = filteredClubs
                fragment.binding!!.recyclerView.adapter = fragment.clubAdapter
                fragment.clubAdapter.notifyDataSetChanged()
                // Example: with clubs "English Club" and "Book Club", the query "eng" keeps only
                // the first and shows one row, while "xyz" keeps none and shows the empty message
                // instead of the list. Both branches stop and hide the shimmer.
                if (filteredClubs.isEmpty()){
                    fragment.binding!!.shimmerLayout.stopShimmer()
                    fragment.binding!!.shimmerLayout.visibility = View.GONE
                    fragment.binding!!.recyclerView.visibility = View.GONE
                    fragment.binding!!.emptyMessageContainer.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.shimmerLayout.stopShimmer()
                    fragment.binding!!.shimmerLayout.visibility = View.GONE
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                    fragment.binding!!.emptyMessageContainer.visibility = View.GONE
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is added to the activity, so the search menu stays until onDestroy removes
        // it, even across view recreation.
        requireActivity().addMenuProvider(this)
        // Scoped to this fragment, so the same view model and its repository survive the view
        // being rebuilt.
        viewModel = ViewModelProvider(this).get(EnglishClubViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_english_club, container, false)
        // Binds the required views; the id of the first missing one is reported
        var missingId = R.id.emptyMessageContainer
        val emptyMessageContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.emptyMessageContainer)
        if (emptyMessageContainer != null) {
            missingId = R.id.filterIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.filterIcon) != null) {
                missingId = R.id.filterLay
                val filterLay = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.filterLay)
                if (filterLay != null) {
                    missingId = R.id.header
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.header) != null) {
                        missingId = R.id.lbl_sort_city
                        val lblSortCity = ViewBindings.findChildViewById<TextView>(view, R.id.lbl_sort_city)
                        if (lblSortCity != null) {
                            missingId = R.id.oopsTextView
                            val oopsTextView = ViewBindings.findChildViewById<TextView>(view, R.id.oopsTextView)
                            if (oopsTextView != null) {
                                missingId = R.id.recyclerView
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                                if (recyclerView != null) {
                                    missingId = R.id.shimmerLayout
                                    val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerLayout)
                                    if (shimmerLayout != null) {
                                        missingId = R.id.sortFilter
                                        if (ViewBindings.findChildViewById<TableLayout>(view, R.id.sortFilter) != null) {
                                            missingId = R.id.sortLay
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.sortLay) != null) {
                                                missingId = R.id.switch_view
                                                val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_view)
                                                if (switchView != null) {
                                                    // The cast requires the layout's root to be a
                                                    // RelativeLayout; any other root throws
                                                    // ClassCastException.
                                                    val root = view as RelativeLayout
                                                    // Only eight views reach the binding; filterIcon,
                                                    // header, sortFilter and sortLay are checked for
                                                    // presence but not kept.
                                                    binding = FragmentEnglishClubBinding(root, emptyMessageContainer, filterLay, lblSortCity, oopsTextView, recyclerView,
                                                        shimmerLayout, switchView)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. missingId then holds the id being searched, so a layout
        // without recyclerView reports recyclerView.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        // The searchable info configures the SearchView for this activity, while the listener
        // below does the filtering locally.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener  {
            override fun onQueryTextSubmit(query: String): Boolean {
                filterClubs(this@EnglishClubFragment, query)
                // Returning false lets the SearchView also carry out its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Runs on every text change, so each keystroke builds a new adapter.
                filterClubs(this@EnglishClubFragment, newText)
                return false
            }
        })
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The Up button navigates up through the NavController found from the root view.
        if (itemId == android.R.id.home) {
            Navigation.findNavController(binding!!.root).navigateUp()
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter cancels its ad timer.
        binding?.recyclerView?.adapter = null
    }

    override fun onDestroy() {
        // Undoes the addMenuProvider call made in onCreate.
        requireActivity().removeMenuProvider(this)
        super.onDestroy()
        // Cleared after the superclass call, so binding is still usable in onPause and
        // onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the RecyclerView that adapter changes do not resize it.
        binding!!.recyclerView.setHasFixedSize(true)
        xb.k_2.a = xb.k_2.a_2.DEBUG
        val mColumns = resources.getInteger(R.integer.news_cols)
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        gridLayoutManager = GridLayoutManager(activity, if (resources.configuration.orientation == 2) 2 else mColumns)
        // Initial adapter; the first search replaces it.
        clubAdapter = ClubsAdapter(activity, binding!!.recyclerView)
        // These observers are bound to the view lifecycle. They don't fire when the fragment is
        // not started.
        viewModel.repository.data.observe(viewLifecycleOwner, ClubsObserver(this))
        viewModel.repository.state.observe(viewLifecycleOwner, ClubStatusObserver(this, DEFAULT_VALUE))
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ClubsBackPressedCallback(this))
    }

    override fun onPause() {
        // The shimmer animates only while the fragment is resumed.
        binding!!.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the animation even after filterClubs hid the layout; the layout's visibility is
        // left as it is.
        binding!!.shimmerLayout.startShimmer()
    }
}
