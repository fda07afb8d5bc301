/*
 * Groups the English club list screen's views: the list, its loading shimmer, an empty-state block
 * with its text, and filterLay with the SwitchCompat and the lblSortCity label. It only stores the
 * views given to the constructor; getRoot returns the outer RelativeLayout.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of fragment_english_club; EnglishClubFragment finds the views and passes them in. */
public final class FragmentEnglishClubBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout emptyMessageContainer;
    public final ConstraintLayout filterLay;
    public final TextView lblSortCity;
    public final TextView oopsTextView;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final SwitchCompat switchView;

    /**
     * rootView and emptyMessageContainer are both RelativeLayouts, and lblSortCity and
     * oopsTextView are both TextViews, so swapping either pair still compiles and binds the wrong
     * view.
     */
    public FragmentEnglishClubBinding(RelativeLayout rootView, RelativeLayout emptyMessageContainer,
            ConstraintLayout filterLay, TextView lblSortCity, TextView oopsTextView,
            RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, SwitchCompat switchView) {
        this.rootView = rootView;
        this.emptyMessageContainer = emptyMessageContainer;
        this.filterLay = filterLay;
        this.lblSortCity = lblSortCity;
        this.oopsTextView = oopsTextView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.switchView = switchView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
