/*
 * Pairs the image screen's root layout with its PhotoView, the zoomable image view from the
 * PhotoView library, so screen code can load and zoom an image through one typed field; getRoot
 * returns the ConstraintLayout.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uk.co.senab.photoview.PhotoView;

/** Binding of fragment_detail_image_event; DetailImageEventFragment looks the views up. */
public final class DetailImageEventBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final PhotoView imageView;

    public DetailImageEventBinding(ConstraintLayout rootView, PhotoView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
