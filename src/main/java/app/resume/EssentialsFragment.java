/*
 * Edits the resume's skills and languages text. When the view is built, each field is filled from
 * the resume object returned by getResume, and a watcher copies every change straight back into
 * that object, so edits live in memory with no separate save step.
 */
package app.resume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cg.ongsala.sala.R;

import model.Resume;
import base.BaseFragment;
import base.SimpleTextWatcher;

public class EssentialsFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_essentials, container, false);
        // Both watchers capture this same object and write into it; it must be final to be used
        // inside the anonymous classes.
        final Resume info = getResume();

        EditText skills = inflate.findViewById(R.id.input_skills);
        // The text is set before the watcher is attached, so this first fill does not trigger a
        // write-back.
        skills.setText(info.skills);
        skills.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.skills = s.toString();
            }
        });
        EditText likes = inflate.findViewById(R.id.input_languages);
        likes.setText(info.languages);
        likes.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.languages = s.toString();
            }
        });



        return inflate;
    }

}
