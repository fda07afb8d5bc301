/*
 * Adds nothing to ResumeEntry; its type keeps experiences apart in Resume's typed list.
 */
package model;

/** An experience entry of a Resume. */
public class ExperienceItem extends ResumeEntry {
    public ExperienceItem(int id) {
        super(id);
    }
}
