/*
 * Abstract base of a row. cache is fixed at construction, while the defined variable, the constant
 * and the terms can be changed. terms is null until it is assigned, and RowVariables gives each
 * term's variable and coefficient by position.
 */
package solver;

/**
 * A row of the system: the variable it defines, a constant, and its terms.
 */
public abstract class LinearRow {
    public final Cache cache;
    public SolverVariable variable;
    public float constantValue;
    public RowVariables terms;

    public LinearRow(Cache cache) {
        this.cache = cache;
    }

    /**
     * The terms of a row: variables with their coefficients, read by index.
     */
    public interface RowVariables {
        int getCurrentSize();

        SolverVariable getVariable(int index);

        float getVariableValue(int index);
    }

    public abstract boolean isEmpty();

    public abstract SolverVariable findPivotCandidate(boolean[] flags);

    public abstract void updateFromRow(LinearSystem system, LinearRow row, boolean removeFromDefinition);
}
