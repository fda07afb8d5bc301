/*
 * Shows the contact details of one university passed in through the fragment arguments.
 * onCreateView inflates the layout, checks that each required child exists and keeps a subset of
 * them in a binding. onViewCreated then reads the Universite parcelable, fills or hides each
 * contact row, and registers a back callback that reaches the binding's root view. The instance is
 * retained across configuration changes, and the Universite field is also saved to and restored
 * from the state bundle under one shared key.
 */
package cg.ongsala.sala.views.universite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cg.ongsala.sala.R;
import cg.ongsala.sala.adapter.UniversiteRecyclerAdapter;
import cg.ongsala.sala.model.Universite;

import androidx.activity.OnBackPressedDispatcher;

import databinding.DetailUniversiteBinding;

import l3.o0_2;

public class DetailUniversiteFragment extends Fragment {

    /**
     * Replaced on each onCreateView and cleared only in onDestroy; the back callback reads its
     * root view, so it must be set whenever back can be pressed.
     */
    public DetailUniversiteBinding binding;
    public Universite universite;


    public DetailUniversiteFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so onCreate and onDestroy do not rerun
        // then and the fields survive while the view is rebuilt.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_detail_universite, container, false);
        final TextView adresse = (TextView) requireChildView(view, R.id.adresse);
        final CardView card = (CardView) requireChildView(view, R.id.card);
        final LinearLayout containerEmail1 = (LinearLayout) requireChildView(view, R.id.container_email_1);
        final LinearLayout containerEmail2 = (LinearLayout) requireChildView(view, R.id.container_email_2);
        final LinearLayout containerSite = (LinearLayout) requireChildView(view, R.id.container_site);
        final View divider1 = requireChildView(view, R.id.divider_1);
        final ImageView img = (ImageView) requireChildView(view, R.id.img);
        final TextView lblFormation = (TextView) requireChildView(view, R.id.lbl_formation);
        final LinearLayout linearAdresse1 = (LinearLayout) requireChildView(view, R.id.linear_adresse_1);
        final LinearLayout linearPhon1 = (LinearLayout) requireChildView(view, R.id.linear_phon_1);
        final LinearLayout linearPhon2 = (LinearLayout) requireChildView(view, R.id.linear_phon_2);
        final TextView mail = (TextView) requireChildView(view, R.id.mail);
        final TextView mail2 = (TextView) requireChildView(view, R.id.mail2);
        final TextView phone2 = (TextView) requireChildView(view, R.id.phone_2);
        final RecyclerView recyclerview = (RecyclerView) requireChildView(view, R.id.recyclerview);
        final TextView site = (TextView) requireChildView(view, R.id.site);
        final TextView tel = (TextView) requireChildView(view, R.id.tel);
        // The layout root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        final ConstraintLayout rootView = (ConstraintLayout) view;
        this.binding = new DetailUniversiteBinding(rootView, adresse, containerEmail1, containerEmail2,
                containerSite, divider1, linearAdresse1, linearPhon1, linearPhon2, mail, mail2, phone2, site, tel);
        return rootView;
    }

    // Looks up a required child of the inflated layout and fails with its resource name when it is absent.
    private static View requireChildView(final View root, final int id) {
        final View child = o0_2.r(root, id);
        if (child == null) {
            // The message names the view by its resource name, so an id absent from the layout
            // fails at inflation instead of later as a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, or without a parcelable under the adapter's key, no row is filled or
        // hidden and the layout shows as inflated.
        if (getArguments() != null) {
            universite =
                    getArguments().getParcelable(UniversiteRecyclerAdapter.EXTRA_DATA_UNIVERSITES);
            if (universite != null) {
                // Each of the six fields follows one rule: a non-null, non-empty value sets its
                // text, otherwise its whole row is set GONE so it takes no space; for example a
                // Universite with tel2 null hides linearPhon2 while tel still shows.
                if (universite.getTel() != null && !universite.getTel().isEmpty()) {
                    binding.tel.setText(universite.getTel());
                } else {
                    binding.linearPhon1.setVisibility(View.GONE);
                }
                if (universite.getTel2() != null && !universite.getTel2().isEmpty()) {
                    binding.phone2.setText(universite.getTel2());
                } else {
                    binding.linearPhon2.setVisibility(View.GONE);
                }
                if (universite.getEmail() != null && !universite.getEmail().isEmpty()) {
                    binding.mail.setText(universite.getEmail());
                } else {
                    binding.containerEmail1.setVisibility(View.GONE);
                }
                if (universite.getEmail2() != null && !universite.getEmail2().isEmpty()) {
                    binding.mail2.setText(universite.getEmail2());
                } else {
                    binding.containerEmail2.setVisibility(View.GONE);
                }
                if (universite.getAddress() != null && !universite.getAddress().isEmpty()) {
                    binding.adresse.setText(universite.getAddress());
                } else {
                    binding.linearAdresse1.setVisibility(View.GONE);
                }
                if (universite.getSite() != null && !universite.getSite().isEmpty()) {
                    binding.site.setText(universite.getSite());
                } else {
                    binding.containerSite.setVisibility(View.GONE);
                }
            }
        }

        final OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        final DetailUniversiteBackCallback callback = new DetailUniversiteBackCallback(this);
        // Tied to the view lifecycle owner, the callback is removed when the view is destroyed, so
        // rebuilding the view does not stack extra callbacks.
        dispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references once the retained fragment is finally destroyed.
        this.binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onViewStateRestored; a null universite is stored as
        // null.
        outState.putParcelable("DetailUniversiteFragment.Universites", universite);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onViewCreated, so it only replaces the field; a null bundle leaves
            // the value taken from the arguments.
            universite = savedInstanceState.getParcelable("DetailUniversiteFragment.Universites");
        }
    }

}
