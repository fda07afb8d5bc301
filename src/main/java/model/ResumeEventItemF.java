/*
 * Adds nothing to ResumeEntry; its type keeps schools apart in Resume's typed list.
 */
package model;

/** A school entry of a Resume. */
public class ResumeEventItemF extends ResumeEntry {
    public ResumeEventItemF(int id) {
        super(id);
    }
}
