/*
 * An introduction screen that presents four fixed slides in a carousel, with a row of dot
 * indicators and the current slide's title and description. onCreateView inflates the layout,
 * checks each required view in turn and builds the binding from them, or throws naming the first
 * view missing. onViewCreated needs that binding: it shows slide 0 through updateDots, sets the
 * "got it" button listener, and sets up the recycler view with a carousel layout manager and an
 * adapter fed by getSlides. getSlides builds a fresh list from resources on each call.
 */
package cg.ongsala.sala.views.app_intro;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import databinding.AppIntroBinding;

import carousel.CarouselPositionListener;
import listeners.ImageClickListener;

import model.AppIntroSlide;

import cg.ongsala.sala.R;

import com.google.android.material.button.MaterialButton;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;
import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener;

import ui.lists.StepperIntroAdapter;

import java.util.ArrayList;

import recycler.CarouselScrollListener;

public class AppIntroFragment extends Fragment {

    /**
     * Set in a static initializer to 0, which is the same as a direct initializer.
     */
    public static final int defaultPage;

    static {
        defaultPage = 0;
    }

    /**
     * Null until onCreateView succeeds; updateDots and onViewCreated dereference it, so they must
     * run after that.
     */
    public AppIntroBinding binding;

    public AppIntroFragment() {
    }

    /**
     * Rebuilds the indicator row from scratch: it removes the old dots, adds one dim dot per
     * slide, then tints the dot at position. position must be from 0 to slide count minus 1, or
     * the list and array lookups throw. For example, position 2 of four slides gives four dots
     * with the third highlighted.
     */
    public void updateDots(int position) {

        // getSlides builds a new list on every call, here once for the size and twice on each loop
        // pass.
        ImageView[] dots = new ImageView[getSlides().size()];


        binding.layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {

            dots[i] = new ImageView(requireContext());
            // The 15x15 size and 10 margins are raw pixels, not dp, so dots look smaller on denser
            // screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle1);
            dots[i].setColorFilter(getResources().getColor(R.color.overlay_dark_30), PorterDuff.Mode.SRC_IN);

            binding.layoutDots.addView(dots[i]);

            // Set on every loop pass, but each pass writes the same text, that of the slide at
            // position.
            binding.title.setText(getSlides().get(position).title);
            binding.description.setText(getSlides().get(position).description);
        }

        // Same drawable as the others; only the lighter tint marks the current slide.
        dots[position].setImageResource(R.drawable.shape_circle1);
        dots[position].setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_IN);
    }

    public ArrayList<AppIntroSlide> getSlides() {
        // Slide order here is the carousel and dot order. getString needs the fragment attached to
        // a context, so this may only run while attached.
        ArrayList<AppIntroSlide> fragments = new ArrayList<>();
        fragments.add(new AppIntroSlide(R.drawable.sdg8, getString(R.string.title_1), getString(R.string.intro_desc_1)));
        fragments.add(new AppIntroSlide(R.drawable.slide_emplois, getString(R.string.title_2), getString(R.string.intro_desc_2)));
        fragments.add(new AppIntroSlide(R.drawable.slide_cv, getString(R.string.title_3), getString(R.string.intro_desc_3)));
        fragments.add(new AppIntroSlide(R.drawable.image_sala, getString(R.string.title_4), getString(R.string.intro_desc_4)));
        return fragments;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_intro, container, false);
        // Look up every required view; the first missing one is reported
        int missingId = R.id.btn_got_it;
        // missingId is moved to the next id just before each lookup. When a lookup returns null,
        // the nested ifs fall through with that id still set, so the exception names exactly the
        // view that failed.
        MaterialButton btnGotIt = ViewBindings.findChildViewById(root, R.id.btn_got_it);
        if (btnGotIt != null) {
            missingId = R.id.description;
            TextView description = ViewBindings.findChildViewById(root, R.id.description);
            if (description != null) {
                missingId = R.id.layout;
                LinearLayout layout = ViewBindings.findChildViewById(root, R.id.layout);
                if (layout != null) {
                    missingId = R.id.layoutDots;
                    LinearLayout layoutDots = ViewBindings.findChildViewById(root, R.id.layoutDots);
                    if (layoutDots != null) {
                        missingId = R.id.recycler;
                        CarouselRecyclerview recycler = ViewBindings.findChildViewById(root, R.id.recycler);
                        if (recycler != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.title;
                                TextView title = ViewBindings.findChildViewById(root, R.id.title);
                                if (title != null) {
                                    missingId = R.id.view_pager;
                                    ViewPager viewPager = ViewBindings.findChildViewById(root, R.id.view_pager);
                                    if (viewPager != null) {
                                        // Assumes fragment_app_intro has a ConstraintLayout root;
                                        // any other root type throws ClassCastException.
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        binding = new AppIntroBinding(rootLayout, btnGotIt, description, layoutDots, recyclerView, title);
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form, for example "cg.ongsala.sala:id/title"
        // when the title view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the first slide's dots and text before the carousel is set up.
        updateDots(0);
        binding.btnGotIt.setOnClickListener(new ImageClickListener(this, 1));

        // The position listener and post-layout listener are set on the manager before it is
        // attached to the recycler view.
        CarouselLayoutManager layoutManager = new CarouselLayoutManager();

        layoutManager.x.add(new CarouselPositionListener(this));
        layoutManager.w = new CarouselZoomPostLayoutListener();
        layoutManager.p0();
        StepperIntroAdapter adapter = new StepperIntroAdapter(requireContext());
        // items is a static field, so this list is shared by every StepperIntroAdapter instance.
        // It is filled before the adapter is attached.
        StepperIntroAdapter.items = getSlides();
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Declares that adapter content changes never change the recycler view's own size, so it
        // can skip measuring itself again.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(new CarouselScrollListener());

    }
}
