/*
 * Routes a list-item click by kind. Kind 0 opens the detail screen for an EnglishClub. Kind 1 and
 * any kind above 2 open the payload URL in a VIEW intent, through the EntrepriseAdapter's activity
 * or an ExternalLinkHandler's context. Kind 2 hands the URL and the clicked view to
 * UniversiteRecyclerAdapter.openAdLink. target and payload must have the types their kind casts
 * to, or the click throws ClassCastException.
 */
package ui.lists;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;

import cg.ongsala.sala.R;
import cg.ongsala.sala.adapter.UniversiteRecyclerAdapter;
import cg.ongsala.sala.model.EnglishClub;

import app.handlers.ExternalLinkHandler;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickRouter(int k, Object t, Object p) {
        this.kind = k;
        this.target = t;
        this.payload = p;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                EnglishClub c = (EnglishClub) this.target;
                RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) this.payload;
                // The club travels to the detail screen as a Parcelable under the key below, which
                // the destination must read with the same key.
                Bundle bundle = new Bundle();
                bundle.putParcelable("cg.ongsala.sala.views.english_club", c);
                // The nav controller is looked up from the row's own view, so that view must still
                // sit in a hierarchy that has a NavController.
                Navigation.findNavController(h.itemView)
                        .navigate(R.id.action_englishClubFragment_to_detailEnglishClubFragment, bundle, null);
                break;
            }
            case 1: {
                EntrepriseAdapter a = (EntrepriseAdapter) this.target;
                String u = (String) this.payload;
                a.getClass();
                // If no app can handle the intent, startActivity throws ActivityNotFoundException,
                // which is not caught here.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(u));
                a.activity.startActivity(intent);
                break;
            }
            case 2: {
                UniversiteRecyclerAdapter a = (UniversiteRecyclerAdapter) this.target;
                String u = (String) this.payload;
                UniversiteRecyclerAdapter.openAdLink(a, u, v);
                break;
            }
            default: {
                ExternalLinkHandler h = (ExternalLinkHandler) this.target;
                String u = (String) this.payload;
                int i = ExternalLinkHandler.mode;
                h.getClass();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(u));
                h.context.startActivity(intent);
                break;
            }
        }
    }
}
