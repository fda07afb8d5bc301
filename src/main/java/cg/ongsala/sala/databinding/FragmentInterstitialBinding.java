/*
 * Inflates fragment_interstitial and keeps its root and the view with id image. That view is
 * looked up once, so later code reads the field instead of searching again.
 */
package cg.ongsala.sala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

/** Binding of fragment_interstitial. */
public final class FragmentInterstitialBinding implements ViewBinding {
    private final View rootView;
    public final ImageView image;

    private FragmentInterstitialBinding(View rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentInterstitialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but never attached by the inflater. It
        // is added by hand only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_interstitial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentInterstitialBinding(root);
    }
}
