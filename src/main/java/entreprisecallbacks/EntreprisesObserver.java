/*
 * Reacts to each new entreprise list by copying it into the fragment, sharing it with the adapter
 * and refreshing the grid, then hiding the shimmer and showing either the list or the empty
 * message. Each emission repeats the whole sequence, so the last list received always wins.
 */
package entreprisecallbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import cg.ongsala.sala.model.Entreprise;
import cg.ongsala.sala.views.entreprise.EntrepriseFragment;

import databinding.FragmentEntrepriseBinding;

import java.util.ArrayList;
import java.util.List;

import ui.lists.EntrepriseAdapter;

/**
 * Kind 0: shows the loaded entreprises. Keeps them for later searches, hands them to the adapter,
 * attaches the grid and ends the loading shimmer. No entreprise shows the empty message instead of
 * the list.
 */
public final class EntreprisesObserver implements Observer<List<Entreprise>> {
    public final EntrepriseFragment fragment;
    public final int kind;

    public EntreprisesObserver(EntrepriseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Entreprise> list) {
        FragmentEntrepriseBinding binding = fragment.getBinding();
        // A null list becomes empty, and a non-null one is copied, so later changes to the emitted
        // list do not reach fragment.entreprises.
        fragment.entreprises = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // The adapter's static field now points at the very same list object as the fragment, so
        // edits through one are seen through the other.
        EntrepriseAdapter.entreprises = fragment.entreprises;
        // Layout manager and adapter are set again on every emission; notifyDataSetChanged then
        // makes the adapter redraw from the new list.
        binding.recyclerView.setLayoutManager(fragment.gridLayoutManager);
        binding.recyclerView.setAdapter(fragment.entrepriseAdapter);
        fragment.entrepriseAdapter.notifyDataSetChanged();
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        // Example: an empty result hides the grid and shows emptyMessageContainer, while two
        // entreprises show the grid and hide the message.
        if (fragment.entreprises.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyMessageContainer.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyMessageContainer.setVisibility(View.GONE);
        }
    }
}
