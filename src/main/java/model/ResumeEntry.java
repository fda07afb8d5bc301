/*
 * Shared base of the school, experience and project entries. Only the constructor sets id and
 * copyFrom skips it, so replacing the fields with an edited copy keeps the entry's id.
 */
package model;

/** One dated entry of a Resume (a school, an experience or a project), edited by EditActivity. */
public class ResumeEntry {
    public int id;
    public String year;
    public String title;
    public String details;
    public String subtitle;
    public String description;
    public String notes;
    public String imageUri;

    public ResumeEntry(int id) {
        this.id = id;
    }

    /** Copies the edited fields of entry into this one; the id stays. */
    public void copyFrom(ResumeEntry entry) {
        // Fields are assigned one by one, so a null in entry overwrites a value set here. The
        // strings are shared, which is harmless because strings are immutable.
        year = entry.year;
        title = entry.title;
        details = entry.details;
        subtitle = entry.subtitle;
        description = entry.description;
        notes = entry.notes;
        imageUri = entry.imageUri;
    }
}
