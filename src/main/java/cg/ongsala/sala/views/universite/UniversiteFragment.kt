/*
 * Shows universities from the view model's repository in a grid, mixes in banner ads, and lets the
 * user filter the grid by name from a search menu item. onCreate registers the menu provider and
 * gets the view model. onCreateView builds the binding, and onViewCreated then runs init, which
 * creates the layout manager and adapter, starts observing LiveData and installs the back handler.
 * Each repository delivery replaces the stored list and switches between grid and empty message. A
 * search filters that stored list, sorts the matches and swaps in a fresh adapter.
 */
package cg.ongsala.sala.views.universite

import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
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
import androidx.annotation.Keep
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cg.ongsala.sala.R
import cg.ongsala.sala.ads.salaAds.BannerModal
import cg.ongsala.sala.adapter.UniversiteRecyclerAdapter
import cg.ongsala.sala.model.Universite
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.activity.OnBackPressedCallback
import databinding.FragmentUniversiteBinding
import androidx.navigation.Navigation
import java.util.Collections
import java.util.Locale
import l3.o0_2
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import viewmodel.UniversiteViewModel
import xb.k_2

@Keep
class UniversiteFragment : Fragment(), MenuProvider {

    /**
     * Obtained in onCreate with the fragment as owner, so it outlives configuration changes while
     * views are recreated.
     */
    private lateinit var viewModel: UniversiteViewModel

    /**
     * Set in onCreateView and cleared in onDestroy; every !! access below assumes a call made
     * between those two points.
     */
    private var binding: FragmentUniversiteBinding? = null

    /**
     * Last full list from the repository. Searches always filter this list, never a previous
     * result, so clearing the query brings every university back.
     */
    private var list: ArrayList<Universite>? = null
    /**
     * Replaced on every search, so ads pushed later go only to whichever adapter is current at
     * that moment.
     */
    private lateinit var mAdapter: UniversiteRecyclerAdapter

    /**
     * Despite the name, this is a grid whose column count comes from init.
     */
    private lateinit var linearLayoutManager: GridLayoutManager
    
    companion object {
        private const val TAG = "UniversiteFragment"
    }

    private fun bindAdsDataToViews() {
        viewModel.repository.ads.observe(viewLifecycleOwner) { listAds -> onAdsDataLoaded(listAds) }
    }

    private fun bindDataToViews() {
        viewModel.repository.universities.observe(viewLifecycleOwner) { listUniversities -> onUniversitiesLoaded(listUniversities) }
    }

    private fun init() {
        binding!!.recyclerView.setHasFixedSize(true)
        k_2.a = k_2.a_2.DEBUG
        // Portrait uses the resource value; landscape forces 2 columns whatever the resource
        // holds.
        var mColumnCount: Int = resources.getInteger(R.integer.news_cols)
        val orientation: Int = this.resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mColumnCount = 2
        }
        linearLayoutManager = GridLayoutManager(activity, mColumnCount)
        mAdapter = UniversiteRecyclerAdapter(activity, binding!!.recyclerView)
        // mAdapter and linearLayoutManager must be assigned before this call, since the observer
        // callbacks use both.
        getDataFromCache()

        onBackPressed()
    }

    private fun onBackPressed() {
        // navigate up when back is pressed
        val dispatcher = requireActivity().onBackPressedDispatcher
        // Created enabled and tied to viewLifecycleOwner, so it is removed with each view and
        // added again for the next one.
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Navigation.findNavController(binding!!.rootView).navigateUp()
                }
            }
        //add a callback to onBackPressed
        dispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered without a lifecycle owner, so it stays on the activity until the matching
        // removeMenuProvider in onDestroy.
        requireActivity().addMenuProvider(this)
        viewModel = ViewModelProvider(this).get(UniversiteViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_universite, container, false)
        // id of the first required view that could not be found
        var missingId = R.id.emptyMessageContainer
        // missingId is updated before each required check, so the exception names the first of
        // emptyMessageContainer, header, oopsTextView, recyclerView and shimmerLayout that comes
        // back null. The other lookups are not checked.
        val emptyMessageContainer = o0_2.r(view, R.id.emptyMessageContainer) as RelativeLayout?
        if (emptyMessageContainer != null) {
            val filterIcon = o0_2.r(view, R.id.filterIcon) as ImageView?
            val filterLay = o0_2.r(view, R.id.filterLay) as ConstraintLayout?
            missingId = R.id.header
            if (o0_2.r(view, R.id.header) as TextView? != null) {
                val lblSortCity = o0_2.r(view, R.id.lbl_sort_city) as TextView?
                missingId = R.id.oopsTextView
                if (o0_2.r(view, R.id.oopsTextView) as TextView? != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = o0_2.r(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.shimmerLayout
                        val shimmerLayout = o0_2.r(view, R.id.shimmerLayout) as ShimmerFrameLayout?
                        if (shimmerLayout != null) {
                            val sortFilter = o0_2.r(view, R.id.sortFilter) as TableLayout?
                            val sortLay = o0_2.r(view, R.id.sortLay) as RelativeLayout?
                            val switchView = o0_2.r(view, R.id.switch_view) as SwitchCompat?
                            val rootView = view as RelativeLayout
                            // Only the root and four of the looked-up views are kept; later code
                            // reaches views solely through this binding.
                            binding = FragmentUniversiteBinding(rootView, emptyMessageContainer, recyclerView, shimmerLayout)
                            return rootView
                        }
                    }
                }
            }
        }
        // For example, if only the recyclerView lookup gives null, missingId is still
        // R.id.recyclerView and the message shows that resource's full name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Search configuration comes from the host activity's component, not from this fragment.
        val searchView: SearchView = (menu.findItem(R.id.search).actionView as SearchView).apply {
            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        }


        // Filtering runs both on submit and on every keystroke. Returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchUniversities(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchUniversities(newText)
                return false
            }
        })
    }

    /**
     * The toolbar up button behaves like back. Any other item returns false, so other providers
     * can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                Navigation.findNavController(binding!!.rootView).navigateUp()
                true
            }

            else -> false
        }
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}


    private fun getDataFromCache() {

        bindAdsDataToViews()

        bindDataToViews()
    }

    private fun onAdsDataLoaded(listAds: List<BannerModal>?) {
        if (listAds != null) {
            (mAdapter).pushAds(listAds)
        }
    }

    private fun onUniversitiesLoaded(listUniversities: List<Any>?) {
        // The cast relies on the repository delivering an ArrayList of Universite.
        list = listUniversities as ArrayList<Universite>?
        mAdapter.submitList(list)
        // The shimmer is hidden in both branches; only the grid and the empty message swap
        // visibility.
        if (mAdapter.itemCount == 0) {
            binding!!.shimmerLayout.stopShimmer()
            binding!!.shimmerLayout.visibility = View.GONE
            binding!!.recyclerView.visibility = View.GONE
            binding!!.emptyMessageContainer.visibility = View.VISIBLE
        } else {
            binding!!.shimmerLayout.stopShimmer()
            binding!!.shimmerLayout.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.emptyMessageContainer.visibility = View.GONE
        }
        // Layout manager and adapter are set again on every delivery, not once in init.
        binding!!.recyclerView.setLayoutManager(linearLayoutManager)
        binding!!.recyclerView.setAdapter(mAdapter)
    }

    private fun searchUniversities(query: String) {
        var query = query
        if (query.isNotEmpty()) {
            // Normalises to first letter upper case, rest lower case, e.g. "bRAZZA" becomes
            // "Brazza". contains() ignores case, so names with any casing match.
            query = query.substring(0, 1).uppercase(Locale.getDefault()) + query.substring(1).lowercase(Locale.getDefault())
        }
        val filteredList = ArrayList<Universite>()
        // A search before universities have loaded does nothing. An empty query matches every
        // non-null name.
        if (list == null) return
        for (univ in list!!) {
            // Case-insensitive substring match. For example, "braz" matches a name containing
            // "Brazzaville".
            if (univ.name?.contains(query, ignoreCase = true) == true && univ.name != null) {
                filteredList.add(univ)
            }
        }
        updateListUniversities(filteredList)
    }

    private fun updateListUniversities(list: ArrayList<Universite>) {
        // Null names compare as empty strings, so they sort first. String compareTo is
        // case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(list) { universite, universite1 ->
            (universite.name ?: "").compareTo(universite1.name ?: "")
        }
        // A new adapter is built for each search, so ads pushed into the previous adapter are not
        // carried over.
        mAdapter = UniversiteRecyclerAdapter(activity, binding!!.recyclerView)
        mAdapter.submitList(list)
        binding!!.recyclerView.setAdapter(mAdapter)
        (mAdapter).notifyDataSetChanged()
        if (list.isEmpty()) {
            binding!!.shimmerLayout.stopShimmer()
            binding!!.shimmerLayout.visibility = View.GONE
            binding!!.recyclerView.visibility = View.GONE
            binding!!.emptyMessageContainer.visibility = View.VISIBLE
        } else {
            binding!!.shimmerLayout.stopShimmer()
            binding!!.shimmerLayout.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.emptyMessageContainer.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter cancels its ad timer.
        binding?.recyclerView?.adapter = null
    }

    override fun onDestroy() {
        // Pairs with addMenuProvider in onCreate; without it, the activity would keep calling back
        // into a destroyed fragment.
        requireActivity().removeMenuProvider(this)
        super.onDestroy()
        // Between onDestroyView and this point the binding still references the old views.
        binding = null
    }

    override fun onPause() {
        // Runs before super so the animation stops while the binding is still set.
        binding!!.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the shimmer on every resume, including after data has already hidden it.
        binding!!.shimmerLayout.startShimmer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the binding that onCreateView has just created, and a view lifecycle owner
        // for its observers.
        init()
    }
}
