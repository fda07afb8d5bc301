package app.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

import com.jackandphantom.carouselrecyclerview.view.ReflectionImageView;

/** Binding of the splash layout (kind 0) and of an intro slide item (the adapter's kind). */
public final class StepperIntroBinding implements ViewBinding {
    public final View root;
    public final ReflectionImageView image;
    public final ConstraintLayout container;
    public final int kind;
    public final TextView txtCopyRight;

    public StepperIntroBinding(ConstraintLayout root, ReflectionImageView image, ConstraintLayout container, int kind) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.kind = kind;
        this.txtCopyRight = null;
    }

    private StepperIntroBinding(ConstraintLayout root) {
        this.root = root;
        this.image = null;
        this.container = root;
        this.kind = 0;
        this.txtCopyRight = root.findViewById(R.id.txt_copy_right);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static StepperIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent so the root gets the parent's layout params, but not
        // attached. It is added by hand only when asked, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new StepperIntroBinding((ConstraintLayout) root);
    }
}
