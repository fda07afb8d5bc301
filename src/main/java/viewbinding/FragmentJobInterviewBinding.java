package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

/** Binding of fragment_job_interview. */
public final class FragmentJobInterviewBinding implements ViewBinding {
    private final View rootView;
    public final Button btnStart;

    private FragmentJobInterviewBinding(View rootView) {
        this.rootView = rootView;
        btnStart = rootView.findViewById(R.id.btn_start);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentJobInterviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_job_interview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentJobInterviewBinding(root);
    }
}
