/*
 * Wraps an already inflated jobs layout and finds its list, shimmer placeholder, empty message and
 * ad loading bar by id, once, in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of frag_jobs. */
public final class FragJobsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final RelativeLayout emptyMessageContainer;
    public final ProgressBar adLoadingProgressBar;

    private FragJobsBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recyclerView);
        shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
        emptyMessageContainer = rootView.findViewById(R.id.emptyMessageContainer);
        adLoadingProgressBar = rootView.findViewById(R.id.adLoadingProgressBar);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * bind inflates nothing: it takes a view inflated elsewhere, which must be a RelativeLayout or
     * the cast throws ClassCastException, and any id not found in it leaves that field null.
     */
    public static FragJobsBinding bind(View rootView) {
        return new FragJobsBinding((RelativeLayout) rootView);
    }
}
