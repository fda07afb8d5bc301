/*
 * Shows one company's details. onCreateView inflates the layout, checks every expected child view
 * and builds the binding from them. onViewCreated then reads the company from the arguments and
 * fills the description, address, phone, site and two email rows. The description always stays
 * visible and falls back to a fixed string, while each other row is hidden when its value is null
 * or empty. The binding is set in onCreateView, read in onViewCreated and cleared in onDestroy,
 * and the company is also written to and read back from the saved instance state.
 */
package cg.ongsala.sala.views.entreprise;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentDetailEntrepriseBinding;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Entreprise;

import entreprise.EntrepriseBackCallback;

public class DetailEntrepriseFragment extends Fragment {
    /**
     * Rebuilt on each onCreateView and set to null in onDestroy; reading it after that gives null.
     */
    public FragmentDetailEntrepriseBinding binding;
    /**
     * Null until the arguments or restored state supply a company, and left null when the argument
     * key is absent.
     */
    public Entreprise entreprise;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_detail_entreprise, container, false);

        // Every view of the layout is required; a missing one is reported by its id name
        int id;
        // Any failed lookup breaks out of this block to the throw below, with id still naming that
        // view. A full run returns from inside the block, so the throw is reached only on a
        // missing view.
        missingId:
        {
            // Checks stop at the first missing view in this order, so only that one is named. For
            // example, if container_phone and tv_site were both absent, the message would name
            // container_phone only.
            id = R.id.container_adresse;
            ConstraintLayout containerAdresse = ViewBindings.findChildViewById(rootView, id);
            if (containerAdresse == null) {
                break missingId;
            }

            id = R.id.container_email_1;
            ConstraintLayout containerEmail1 = ViewBindings.findChildViewById(rootView, id);
            if (containerEmail1 == null) {
                break missingId;
            }

            id = R.id.container_email_2;
            ConstraintLayout containerEmail2 = ViewBindings.findChildViewById(rootView, id);
            if (containerEmail2 == null) {
                break missingId;
            }

            id = R.id.container_phone;
            ConstraintLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
            if (containerPhone == null) {
                break missingId;
            }

            id = R.id.container_site;
            ConstraintLayout containerSite = ViewBindings.findChildViewById(rootView, id);
            if (containerSite == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider_4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider_5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.img_btn_adresse;
            ImageButton imgBtnAdresse = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnAdresse == null) {
                break missingId;
            }

            id = R.id.img_btn_email_1;
            ImageButton imgBtnEmail1 = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnEmail1 == null) {
                break missingId;
            }

            id = R.id.img_btn_email_2;
            ImageButton imgBtnEmail2 = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnEmail2 == null) {
                break missingId;
            }

            id = R.id.img_btn_phone;
            ImageButton imgBtnPhone = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnPhone == null) {
                break missingId;
            }

            id = R.id.img_btn_site;
            ImageButton imgBtnSite = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnSite == null) {
                break missingId;
            }

            id = R.id.lbl_des;
            LinearLayout lblDes = ViewBindings.findChildViewById(rootView, id);
            if (lblDes == null) {
                break missingId;
            }

            id = R.id.lyt_expand_description;
            LinearLayout lytExpandDescription = ViewBindings.findChildViewById(rootView, id);
            if (lytExpandDescription == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.tv_adresse;
            TextView tvAdresse = ViewBindings.findChildViewById(rootView, id);
            if (tvAdresse == null) {
                break missingId;
            }

            id = R.id.tv_email_1;
            TextView tvEmail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail1 == null) {
                break missingId;
            }

            id = R.id.tv_email_2;
            TextView tvEmail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail2 == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_site;
            TextView tvSite = ViewBindings.findChildViewById(rootView, id);
            if (tvSite == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown here.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // Later code reaches only the views passed here, such as binding.tvPhone and
            // binding.containerPhone in onViewCreated.
            binding = new FragmentDetailEntrepriseBinding(root, containerAdresse, containerEmail1, containerEmail2,
                    containerPhone, containerSite, description, divider1, divider2,
                    divider3, divider4, divider5, tvAdresse, tvEmail1,
                    tvEmail2, tvPhone, tvSite);
            return root;
        }
        // getResourceName returns the name in package:type/entry form, so the message names the
        // exact id in the layout resources.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no row is filled or hidden and the layout's defaults stay; the back
        // callback is still registered below.
        if (getArguments() != null) {
            // getParcelable gives null when the key is absent, so the null check below also covers
            // a bundle without this entry.
            entreprise = (Entreprise) getArguments().getParcelable("cg.ongsala.sala.entrprise");

            if (entreprise != null) {
                if (entreprise.getDescription() != null && !entreprise.getDescription().isEmpty()) {
                    // The description is parsed as HTML, so markup in it is rendered as styled
                    // text rather than shown as tags.
                    binding.description
                            .setText(Html
                                    .fromHtml(entreprise
                                            .getDescription()));
                } else {
                    // Unlike the other rows, an empty description is not hidden. Its text is
                    // replaced by a string resource, so the section never shows blank.
                    binding.description.setText(R.string.no_thing_1);
                }

                // Each contact value is shown only when non-null and non-empty; a blank string
                // hides its container just like a missing value.
                if (entreprise.getAddress() != null && !entreprise.getAddress().isEmpty()) {
                    binding.tvAdresse.setText(entreprise.getAddress());
                } else {
                    // GONE removes the whole container from the layout rather than leaving an
                    // empty row, so the rows that remain close up.
                    binding.containerAdresse.setVisibility(View.GONE);
                }

                if (entreprise.getTel() != null && !entreprise.getTel().isEmpty()) {
                    binding.tvPhone.setText(entreprise.getTel());
                } else {
                    binding.containerPhone.setVisibility(View.GONE);
                }

                if (entreprise.getSite() != null && !entreprise.getSite().isEmpty()) {
                    binding.tvSite.setText(entreprise.getSite());
                } else {
                    binding.containerSite.setVisibility(View.GONE);
                }

                if (entreprise.getEmail() != null && !entreprise.getEmail().isEmpty()) {
                    binding.tvEmail1.setText(entreprise.getEmail());
                } else {
                    binding.containerEmail1.setVisibility(View.GONE);
                }

                if (entreprise.getEmail2() != null && !entreprise.getEmail2().isEmpty()) {
                    binding.tvEmail2.setText(entreprise.getEmail2());
                } else {
                    binding.containerEmail2.setVisibility(View.GONE);
                }
            }
        }


        // A new callback is added on every view creation, tied to the view's lifecycle, so it leaves
        // the activity's dispatcher with the view.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // The callback is built with this fragment so it can act on it when back is pressed.
        EntrepriseBackCallback callback = new EntrepriseBackCallback(this);
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the field drops the fragment's last reference to the binding and its views once
        // the fragment is destroyed.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under its own key, separate from the argument key; a null company is stored as
        // null.
        outState.putParcelable("DetailEntrepriseFragment.Entreprise", entreprise);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // On first creation there is no saved state, and the company from the arguments stays in
        // place.
        if (savedInstanceState != null) {
            // The rows were filled in onViewCreated, which runs before this method, so only the
            // field changes here, and onSaveInstanceState reads it again.
            entreprise = savedInstanceState.getParcelable("DetailEntrepriseFragment.Entreprise");
        }
    }
}
