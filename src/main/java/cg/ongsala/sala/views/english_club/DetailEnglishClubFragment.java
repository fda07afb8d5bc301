/*
 * Shows the details of one English club in a fragment. onCreateView inflates the layout, checks
 * that each expected child view exists and builds the binding from them. onViewCreated then reads
 * the club from the fragment's arguments and fills each text row or hides it. Each detail follows
 * the same rule: a non-null, non-empty value is shown, while a null or empty one sets its whole
 * row to View.GONE. The club is also written into the saved state and read back when that state is
 * restored, under a key that differs from the argument key.
 */
package cg.ongsala.sala.views.english_club;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentDetailEnglishClubBinding;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.EnglishClub;

import englishclub.EnglishClubBackCallback;

public class DetailEnglishClubFragment extends Fragment {
    /**
     * Both fields are public and hold per-view data: the binding is rebuilt on each onCreateView,
     * and the club is set on each onViewCreated that finds arguments.
     */
    public FragmentDetailEnglishClubBinding binding;
    /**
     * Null until the arguments or restored state supply a club, and left null when the argument
     * key is absent.
     */
    public EnglishClub englishClub;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager, not this method, adds the
        // returned view to the container.
        View rootView = inflater.inflate(R.layout.fragment_detail_english_club, container, false);

        // Every view of the layout is required; a missing one is reported by its id name
        int id;
        // The labelled block lets any failed lookup jump straight to the throw below, with id
        // still holding the failing view's id. When all lookups succeed, the return inside the
        // block leaves first, so the throw is reached only on a missing view.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss, so only one missing id is
            // reported even if several are absent. For example, if area is missing, id is
            // R.id.area at the break and the message names that id.
            id = R.id.adresse;
            TextView adresse = ViewBindings.findChildViewById(rootView, id);
            if (adresse == null) {
                break missingId;
            }

            id = R.id.area;
            TextView area = ViewBindings.findChildViewById(rootView, id);
            if (area == null) {
                break missingId;
            }

            id = R.id.arrondissement;
            TextView arrondissement = ViewBindings.findChildViewById(rootView, id);
            if (arrondissement == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.city;
            TextView city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.container_adresse;
            LinearLayout containerAdresse = ViewBindings.findChildViewById(rootView, id);
            if (containerAdresse == null) {
                break missingId;
            }

            id = R.id.container_arrondissement;
            LinearLayout containerArrondissement = ViewBindings.findChildViewById(rootView, id);
            if (containerArrondissement == null) {
                break missingId;
            }

            id = R.id.container_city;
            LinearLayout containerCity = ViewBindings.findChildViewById(rootView, id);
            if (containerCity == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.horaire;
            TextView horaire = ViewBindings.findChildViewById(rootView, id);
            if (horaire == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.lbl_formation;
            TextView lblFormation = ViewBindings.findChildViewById(rootView, id);
            if (lblFormation == null) {
                break missingId;
            }

            id = R.id.linear_area;
            LinearLayout linearArea = ViewBindings.findChildViewById(rootView, id);
            if (linearArea == null) {
                break missingId;
            }

            id = R.id.linear_horaire;
            LinearLayout linearHoraire = ViewBindings.findChildViewById(rootView, id);
            if (linearHoraire == null) {
                break missingId;
            }

            id = R.id.linear_phone;
            LinearLayout linearPhone = ViewBindings.findChildViewById(rootView, id);
            if (linearPhone == null) {
                break missingId;
            }

            id = R.id.linear_phone_2;
            LinearLayout linearPhone2 = ViewBindings.findChildViewById(rootView, id);
            if (linearPhone2 == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phone_2;
            TextView phone2 = ViewBindings.findChildViewById(rootView, id);
            if (phone2 == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // Later code reaches only the views passed here, such as binding.phone and
            // binding.linearPhone in onViewCreated.
            binding = new FragmentDetailEnglishClubBinding(root, adresse, area, arrondissement, city,
                    containerAdresse, containerArrondissement, containerCity, divider1, horaire,
                    linearArea, linearPhone, linearPhone2, phone, phone2);
            return root;
        }
        // getResourceName gives the full name in package:type/entry form, so the message points to
        // the exact id in the layout resources.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        // Throwing stops view creation, so the fragment never shows a layout that lacks one of its
        // checked views.
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no row is filled or hidden and the layout's defaults stay; the back
        // callback below is still registered.
        if (getArguments() != null) {
            // getParcelable gives null when the key is absent, and the null check below covers
            // that case.
            englishClub = (EnglishClub) getArguments().getParcelable("cg.ongsala.sala.views.english_club");

            // Each detail below is checked for both null and empty, so a blank string hides its
            // row just like a missing value.
            if (englishClub != null) {
                // CONTACT
                if (englishClub.getTel() != null && !englishClub.getTel().isEmpty()) {
                    binding.phone.setText(englishClub.getTel());
                } else {
                    // Hiding the container rather than only clearing the text removes the row from
                    // the layout, so the remaining rows close up instead of leaving a gap.
                    binding.linearPhone.setVisibility(View.GONE);
                }

                if (englishClub.getTel2() != null && !englishClub.getTel2().isEmpty()) {
                    binding.phone2.setText(englishClub.getTel2());
                } else {
                    binding.linearPhone2.setVisibility(View.GONE);
                }

                if (englishClub.getArrondissement() != null && !englishClub.getArrondissement().isEmpty()) {
                    binding.arrondissement.setText(englishClub.getArrondissement());
                } else {
                    binding.containerArrondissement.setVisibility(View.GONE);
                }

                if (englishClub.getArea() != null && !englishClub.getArea().isEmpty()) {
                    binding.area.setText(englishClub.getArea());
                } else {
                    binding.linearArea.setVisibility(View.GONE);
                }

                if (englishClub.getAddress() != null && !englishClub.getAddress().isEmpty()) {
                    binding.adresse.setText(englishClub.getAddress());
                } else {
                    binding.containerAdresse.setVisibility(View.GONE);
                }

                if (englishClub.getHoraire() != null && !englishClub.getHoraire().isEmpty()) {
                    binding.horaire.setText(englishClub.getHoraire());
                } else {
                    // The hours' whole row is hidden, like the other empty rows.
                    ((View) binding.horaire.getParent()).setVisibility(View.GONE);
                }

                if (englishClub.getCity() != null && !englishClub.getCity().isEmpty()) {
                    binding.city.setText(englishClub.getCity());
                } else {
                    binding.containerCity.setVisibility(View.GONE);
                }
            }
        }


        // A new callback is added on every view creation, tied to the view's lifecycle, so it leaves
        // the activity's dispatcher with the view.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // The callback is built with this fragment so it can act on it when back is pressed.
        EnglishClubBackCallback callback = new EnglishClubBackCallback(this);
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The club is written even when null; putParcelable stores the null under the key.
        outState.putParcelable("DetailEnglishClubFragment.English_club", englishClub);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // savedInstanceState is null on first creation, and then the club taken from the arguments
        // is kept.
        if (savedInstanceState != null) {
            // The rows are filled in onViewCreated, which runs before this method, so this only
            // updates the field, which onSaveInstanceState reads again.
            englishClub = savedInstanceState.getParcelable("DetailEnglishClubFragment.English_club");
        }
    }
}
