/*
 * Holds the employment legislation list screen's views: a header image, the RecyclerView, a
 * shimmer placeholder for loading, and an empty-state container with its text. The binding only
 * stores these, so the code that owns it decides whether the list, the shimmer or the empty
 * message shows.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of fragment_employment_legislation, built by EmploymentLegislationFragment from the views it looked up. */
public final class FragmentEmploymentLegislationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RelativeLayout emptyMessageContainer;
    public final ImageView header;
    public final TextView oopsTextView;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Every parameter has its own view type, so arguments given out of order fail to compile
     * rather than binding the wrong view.
     */
    public FragmentEmploymentLegislationBinding(ConstraintLayout rootView, RelativeLayout emptyMessageContainer,
                                                ImageView header, TextView oopsTextView,
                                                RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.emptyMessageContainer = emptyMessageContainer;
        this.header = header;
        this.oopsTextView = oopsTextView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
