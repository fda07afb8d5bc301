/*
 * Lists entreprises in a RecyclerView, with a shimmer placeholder while loading and a toolbar
 * search that filters them by name. onCreate adds the fragment as a menu provider and gets its
 * view model. onCreateView checks the inflated layout and builds a six-view binding. onViewCreated
 * creates the adapter and attaches the repository's data and state observers and a back-press
 * callback to the view lifecycle. Each search change goes through filterEntreprises, which needs
 * entreprises to be assigned and then replaces the adapter. The shimmer runs from onResume to
 * onPause unless a filter hides it.
 */
package cg.ongsala.sala.views.entreprise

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
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import cg.ongsala.sala.R
import cg.ongsala.sala.model.Entreprise
import ui.lists.EntrepriseAdapter

import com.facebook.shimmer.ShimmerFrameLayout

import databinding.FragmentEntrepriseBinding

import entreprisecallbacks.EntreprisesBackPressedCallback
import entreprisecallbacks.EntreprisesObserver

import androidx.navigation.Navigation

import observers.StatusObserver

import sorters.EntrepriseComparator

import viewmodels.EntrepriseViewModel

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class EntrepriseFragment : Fragment(),
    MenuProvider {
    /**
     * Assigned in onCreateView and dereferenced with !! by every caller here; no code in this file
     * resets it to null.
     */
    var binding: FragmentEntrepriseBinding? = null
    /**
     * Created in onViewCreated with 2 columns in landscape, otherwise the news_cols resource.
     */
    lateinit var gridLayoutManager: GridLayoutManager

    lateinit var viewModel: EntrepriseViewModel
    /**
     * Replaced by a new instance on each filterEntreprises call.
     */
    lateinit var entrepriseAdapter: EntrepriseAdapter
    /**
     * Assigned when the entreprises load; filterEntreprises ignores a search made before that.
     */
    lateinit var entreprises: ArrayList<Entreprise>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removed again in onDestroy, so the search menu outlives a rebuilt view.
        requireActivity().addMenuProvider(this)
        viewModel = ViewModelProvider(this).get(EntrepriseViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_entreprise, container, false)
        // Binds the required views; the id of the first missing one is reported
        var missingId = R.id.emptyMessageContainer
        val emptyMessageContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.emptyMessageContainer)
        if (emptyMessageContainer != null) {
            missingId = R.id.filterIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.filterIcon) != null) {
                missingId = R.id.filterLay
                // filterLay and switch_view are looked up as plain View, so any view type with
                // those ids is accepted.
                val filterLay = ViewBindings.findChildViewById<View>(view, R.id.filterLay)
                if (filterLay != null) {
                    missingId = R.id.header
                    // header must be a TextView in this layout, unlike the ImageView used in the
                    // English club layout.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.header) != null) {
                        // lbl_sort_city is looked up but not required
                        ViewBindings.findChildViewById<TextView>(view, R.id.lbl_sort_city)
                        missingId = R.id.oopsTextView
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.oopsTextView) != null) {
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
                                            val switchView = ViewBindings.findChildViewById<View>(view, R.id.switch_view)
                                            if (switchView != null) {
                                                // The layout root must be a RelativeLayout, or this
                                                // cast throws ClassCastException.
                                                val root = view as RelativeLayout
                                                // Six views reach the binding; filterIcon, header,
                                                // oopsTextView, sortFilter and sortLay are only
                                                // checked for presence.
                                                binding = FragmentEntrepriseBinding(root, emptyMessageContainer, filterLay, recyclerView, shimmerLayout, switchView)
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
        // missingId names the lookup that failed; for example, a layout with no shimmerLayout
        // reports shimmerLayout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        // The searchable info only configures the widget; the results come from the local filter
        // in the listener.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                filterEntreprises(this@EntrepriseFragment, query)
                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on every change, including clearing the box, which passes an empty
                // string.
                filterEntreprises(this@EntrepriseFragment, newText)
                return false
            }
        }
        )
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            // The Up button pops back through the NavController that owns the root view.
            Navigation.findNavController(binding!!.root).navigateUp()
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter cancels its banner timer.
        binding?.recyclerView?.adapter = null
    }

    override fun onDestroy() {
        // Pairs with the addMenuProvider call in onCreate.
        requireActivity().removeMenuProvider(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter updates will not change the RecyclerView's own size.
        binding!!.recyclerView.setHasFixedSize(true)
        xb.k_2.a = xb.k_2.a_2.DEBUG
        val mColumns = resources.getInteger(R.integer.news_cols)
        gridLayoutManager =
            GridLayoutManager(activity, if (resources.configuration.orientation == 2) 2 else mColumns)
        entrepriseAdapter =
            EntrepriseAdapter(activity, binding!!.recyclerView)
        // The 0 and the 2 on the next call are passed unchanged to the observers.
        viewModel.repository.data.observe(viewLifecycleOwner, EntreprisesObserver(this, 0))
        // Both observers are registered with the view's lifecycle owner, so they go with the view's
        // lifecycle.
        viewModel.repository.state.observe(viewLifecycleOwner, StatusObserver(this, 2))
        // Tied to viewLifecycleOwner, so it is dropped together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, EntreprisesBackPressedCallback(this))
    }

    override fun onPause() {
        // Stops the animation before the fragment pauses; onResume starts it again.
        binding!!.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Starts even when a filter has hidden the layout; the layout's visibility is not changed
        // here.
        binding!!.shimmerLayout.startShimmer()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun filterEntreprises(fragment: EntrepriseFragment, newText: String) {
            var newText: String = newText
            // The query is normalised first, "aCME" becomes "Acme", and contains() below ignores
            // case, so it matches "Acme Congo" and "Groupe acme".
            newText = if (newText.isNotEmpty()) {
                newText.substring(0, 1).uppercase(Locale.getDefault()) + newText.substring(1)
                    .lowercase(
                        Locale.getDefault()
                    )
            } else {
                newText
            }
            val filteredEntreprises = ArrayList<Entreprise>()
            // Returns before the adapter or views change, leaving the shimmer and any current list
            // as they were.
            if (!fragment::entreprises.isInitialized) return
            for (entreprise in fragment.entreprises) {
                if (entreprise.name?.contains(newText, ignoreCase = true) == true) {
                    filteredEntreprises.add(entreprise)
                }
            }
            // Only the filtered copy is sorted; fragment.entreprises keeps its order.
            Collections.sort(filteredEntreprises, EntrepriseComparator(1))

            fragment.entrepriseAdapter = EntrepriseAdapter(fragment.activity, fragment.binding!!.recyclerView)
            // A class-level field holds the list, so every EntrepriseAdapter instance sees the
            // latest filter result.
            EntrepriseAdapter.entreprises = filteredEntreprises
            fragment.binding!!.recyclerView.adapter = fragment.entrepriseAdapter
            fragment.entrepriseAdapter.notifyDataSetChanged()
            // Example: with "Acme Congo" and "Banque Sud", the query "acme" keeps one entry and
            // shows the list, while "zzz" keeps none and shows the empty message. The shimmer
            // stops and hides either way.
            if (filteredEntreprises.isEmpty()){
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
}
