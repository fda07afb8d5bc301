/*
 * Forwards each new centre position of the intro carousel to AppIntroFragment.updateDots, so the
 * fragment's indicators change only when the centred item changes.
 */
package carousel;

import cg.ongsala.sala.views.app_intro.AppIntroFragment;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;

/** The intro carousel's centre-item listener: the dots and texts follow the centred slide. */
public final class CarouselPositionListener implements CarouselLayoutManager.OnCenterItemSelectionListener {
    public final AppIntroFragment fragment;

    public CarouselPositionListener(AppIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCenterItemChanged(int adapterPosition) {
        fragment.updateDots(adapterPosition);
    }
}
