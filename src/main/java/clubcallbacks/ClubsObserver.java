/*
 * On each emission, copies the list into fragment.clubs, with null becoming an empty list, so
 * later changes to the emitted list do not reach it. ClubsAdapter's static clubs field then shares
 * that same copy.
 */
package clubcallbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import cg.ongsala.sala.model.EnglishClub;
import cg.ongsala.sala.views.english_club.EnglishClubFragment;

import databinding.FragmentEnglishClubBinding;

import java.util.ArrayList;
import java.util.List;

import ui.lists.ClubsAdapter;

/**
 * Shows the loaded clubs: keeps them for later searches, hands them to the adapter, attaches the
 * grid and ends the loading shimmer. No club shows the empty message instead of the list.
 */
public final class ClubsObserver implements Observer<List<EnglishClub>> {
    public final EnglishClubFragment fragment;

    public ClubsObserver(EnglishClubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<EnglishClub> list) {
        FragmentEnglishClubBinding binding = fragment.getBinding();
        fragment.clubs = list == null ? new ArrayList<>() : new ArrayList<>(list);
        ClubsAdapter.clubs = fragment.clubs;
        // The layout manager and adapter are set again on every emission; the first emission is
        // what puts the grid in place.
        binding.recyclerView.setLayoutManager(fragment.gridLayoutManager);
        binding.recyclerView.setAdapter(fragment.clubAdapter);
        fragment.clubAdapter.notifyDataSetChanged();
        // The shimmer stops on every emission, an empty one included, so loading never outlasts
        // the first result.
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        if (fragment.clubs.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyMessageContainer.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyMessageContainer.setVisibility(View.GONE);
        }
    }
}
