/*
 * Handles taps on entreprise and universite rows: it keeps the tapped item and its holder, and
 * type chooses where the tap leads. EntrepriseAdapter passes type 0 for its rows.
 */
package ui.lists;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;

import cg.ongsala.sala.R;
import cg.ongsala.sala.adapter.UniversiteRecyclerAdapter;
import cg.ongsala.sala.model.Entreprise;
import cg.ongsala.sala.model.Universite;

public final class ListItemClickListener implements View.OnClickListener {
    public final int type;
    public final Parcelable item;
    public final RecyclerView.ViewHolder holder;

    public ListItemClickListener(Parcelable item, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RecyclerView.ViewHolder holder = this.holder;
        Parcelable item = this.item;
        // Type 0 opens an entreprise, any other type opens a universite
        switch (type) {
            case 0:
                Entreprise entreprise = (Entreprise) item;
                Bundle args = new Bundle();
                // The details screen receives the entreprise as a Parcelable under this exact key.
                args.putParcelable("cg.ongsala.sala.entrprise", entreprise);
                // Navigation starts from the holder's item view rather than the clicked view; both
                // must lie inside a navigation host.
                Navigation.findNavController(holder.itemView).navigate(R.id.action_entrepriseFragment_to_detailEntrepriseFragment, args, null);
                return;
            default:
                // The item must be a Universite, or the cast throws ClassCastException; the rest
                // of the work happens in UniversiteRecyclerAdapter.
                UniversiteRecyclerAdapter.openUniversiteDetails((Universite) item, holder, view);
                return;
        }
    }
}
