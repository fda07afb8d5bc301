/*
 * Groups the intro screen's root and child views so code can reach them as typed fields instead of
 * repeated lookups. Nothing here inflates or finds views; the constructor only stores what it is
 * given, and getRoot returns the layout's top ConstraintLayout.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Binding of fragment_app_intro; AppIntroFragment looks the views up and builds it. */
public final class AppIntroBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnGotIt;
    public final TextView description;
    public final LinearLayout layoutDots;
    public final RecyclerView recyclerView;
    public final TextView title;

    /**
     * Stores the views as given without checking them; rootView stays private and is reached only
     * through getRoot, while the child views are public fields.
     */
    public AppIntroBinding(ConstraintLayout rootView, MaterialButton btnGotIt, TextView description,
                           LinearLayout layoutDots, RecyclerView recyclerView, TextView title) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.description = description;
        this.layoutDots = layoutDots;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
