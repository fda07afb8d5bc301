/*
 * Builds the read-only résumé preview. onCreateView takes the Resume from getResume and fills one
 * TextView per section. lines joins the non-empty contact values, and entries renders each list of
 * schools, experiences or projects as paragraphs, while skills and languages are shown as stored.
 */
package app.resume;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import cg.ongsala.sala.R;
import model.PersonalInfo;
import model.Resume;
import model.ResumeEntry;

/** The preview of the finished résumé: every step's content, read-only. */
public class ResumeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume, container, false);
        Resume resume = getResume();
        PersonalInfo info = resume.personalInfo;

        ((TextView) view.findViewById(R.id.preview_name)).setText(info.name);
        ((TextView) view.findViewById(R.id.preview_job_title)).setText(info.jobTitle);
        ((TextView) view.findViewById(R.id.preview_contact)).setText(
                lines(info.birthDate, info.address1, info.address2, info.phone, info.email));
        ((TextView) view.findViewById(R.id.preview_objective)).setText(info.objective);
        ((TextView) view.findViewById(R.id.preview_schools)).setText(entries(resume.schools));
        ((TextView) view.findViewById(R.id.preview_experiences)).setText(entries(resume.experiences));
        ((TextView) view.findViewById(R.id.preview_projects)).setText(entries(resume.projects));
        ((TextView) view.findViewById(R.id.preview_skills)).setText(resume.skills);
        ((TextView) view.findViewById(R.id.preview_languages)).setText(resume.languages);
        return view;
    }

    /** The non-empty values, one per line. */
    private static String lines(String... values) {
        // Null and empty values are dropped before joining, so no blank lines appear; if every
        // value is empty the result is "".
        List<String> kept = new ArrayList<>();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) kept.add(value);
        }
        return TextUtils.join("\n", kept);
    }

    /** One paragraph per entry: "year  title, details", then subtitle and description. */
    private static String entries(List<? extends ResumeEntry> items) {
        List<String> paragraphs = new ArrayList<>();
        for (ResumeEntry entry : items) {
            // Year and title are joined by lines, and the newline becomes two spaces. Year "2019"
            // with title "BTS" gives "2019  BTS", and with no year it gives just "BTS". Details
            // "Paris" then make "2019  BTS, Paris".
            String heading = lines(entry.year, entry.title).replace("\n", "  ")
                    + (TextUtils.isEmpty(entry.details) ? "" : ", " + entry.details);
            // Empty parts are skipped here too: heading "2019  BTS" with description "Stage" and
            // no subtitle gives two lines.
            paragraphs.add(lines(heading, entry.subtitle, entry.description));
        }
        // A blank line separates entries, and an empty list gives "".
        return TextUtils.join("\n\n", paragraphs);
    }
}
