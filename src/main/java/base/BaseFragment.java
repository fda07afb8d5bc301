package base;

import androidx.fragment.app.Fragment;

import model.Resume;

/** A step of the résumé builder: it edits (or shows) the Resume that ResumeActivity hands it. */
public class BaseFragment extends Fragment {
    private Resume resume;

    public Resume getResume() {
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }
}
