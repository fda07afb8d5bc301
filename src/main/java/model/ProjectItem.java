/*
 * Adds nothing to ResumeEntry; its type keeps projects apart in Resume's typed list.
 */
package model;

/** A project entry of a Resume. */
public class ProjectItem extends ResumeEntry {
    public ProjectItem(int id) {
        super(id);
    }
}
