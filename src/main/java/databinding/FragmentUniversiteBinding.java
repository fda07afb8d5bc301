/*
 * Holds the university list screen's RecyclerView, shimmer loading placeholder and empty-state
 * container under a RelativeLayout root; the constructor stores them and looks nothing up.
 */
package databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of fragment_universite (built by UniversiteFragment). */
public final class FragmentUniversiteBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout emptyMessageContainer;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * rootView and emptyMessageContainer are both RelativeLayouts, so swapping those two arguments
     * compiles and binds the wrong view.
     */
    public FragmentUniversiteBinding(RelativeLayout rootView, RelativeLayout emptyMessageContainer, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.emptyMessageContainer = emptyMessageContainer;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
