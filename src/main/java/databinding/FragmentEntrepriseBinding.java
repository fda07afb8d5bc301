/*
 * Holds the entreprise list screen's views: the root, and the RecyclerView, shimmer placeholder
 * and empty-message container that EntreprisesObserver switches between once a list arrives.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of fragment_entreprise (built by EntrepriseFragment). */
public final class FragmentEntrepriseBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout emptyMessageContainer;
    /**
     * filterLay and switchView are typed only as View, so code that needs their specific widget
     * methods must cast them.
     */
    public final View filterLay;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final View switchView;

    public FragmentEntrepriseBinding(RelativeLayout root, RelativeLayout emptyMessageContainer, View filterLay, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, View switchView) {
        this.root = root;
        this.emptyMessageContainer = emptyMessageContainer;
        this.filterLay = filterLay;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.switchView = switchView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
