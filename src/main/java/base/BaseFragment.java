/*
 * getResume prefers the Resume given through setResume. Only when that is null and the host is a
 * ResumeActivity does it read the activity's field, on every call and without storing it. Any
 * other host with nothing set gets null.
 */
package base;

import androidx.fragment.app.Fragment;

import cg.ongsala.sala.views.resume.ResumeActivity;

import model.Resume;

/**
 * A step of the résumé builder: it edits (or shows) the Resume that ResumeActivity hands it. A step
 * restored on recreation is handed nothing and uses the Resume its ResumeActivity has reloaded.
 */
public class BaseFragment extends Fragment {
    private Resume resume;

    public Resume getResume() {
        if (resume == null && getActivity() instanceof ResumeActivity) {
            return ((ResumeActivity) getActivity()).resume;
        }
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }
}
