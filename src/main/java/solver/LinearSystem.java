package solver;

/**
 * The system whose rows are updated by substitution (LinearRow.updateFromRow).
 */
public class LinearSystem {
}
