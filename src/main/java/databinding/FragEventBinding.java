/*
 * Inflates the events list layout and looks up its list, empty-state container and shimmer
 * placeholder once, keeping them as typed fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of frag_event (the events list). */
public final class FragEventBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final RelativeLayout emptyMessageContainer;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Lookups run once here; an id absent from frag_event leaves its field null rather than
     * failing.
     */
    private FragEventBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyMessageContainer = rootView.findViewById(R.id.emptyMessageContainer);
        shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout parameters; attaching is
        // then done by hand, so parent must be non-null when attachToParent is true or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.frag_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        return new FragEventBinding((RelativeLayout) root);
    }
}
