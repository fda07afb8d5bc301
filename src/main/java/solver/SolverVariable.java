/*
 * Per-variable state: id is -1 until assigned, strengths always has exactly 9 entries, and
 * addToRow keeps rows free of duplicates.
 */
package solver;

import java.util.ArrayList;

/**
 * A variable of the system: an id, a strength for each of the 9 levels, whether it is in the goal,
 * and the rows it appears in.
 */
public class SolverVariable {
    public int id = -1;
    public final float[] strengths = new float[9];
    public boolean inGoal;
    public final ArrayList<LinearRow> rows = new ArrayList<>();

    /**
     * Records that the variable appears in row; a row is recorded once.
     */
    public void addToRow(LinearRow row) {
        // contains scans the list with equals, so each add costs one pass over the rows. Adding
        // the same row twice leaves a single entry.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }
}
