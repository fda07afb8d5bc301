/*
 * Keeps the goal row of a linear solver as a list of variables sorted by id, each carrying its own
 * nine-level strength vector. updateFromRow substitutes a solver row into the goal, adding,
 * updating or dropping variables and their strengths. findPivotCandidate then picks the variable
 * with the most negative vector. The inGoal flag on each variable mirrors its membership in this
 * list, and anchor is one reused holder pointed at whichever variable is being handled.
 */
package solver;

import java.util.Arrays;
import java.util.Comparator;

public final class LinearVariableSet extends LinearRow {

  public SolverVariable[] variables;
  public int size;
  public VariableAnchor anchor;
  public SolverVariable[] sortBuffer;

  public LinearVariableSet(Cache cache) {
    super(cache);
    // Both arrays start at 128 slots, and addVariable doubles them when full.
    variables = new SolverVariable[128];
    sortBuffer = new SolverVariable[128];
    anchor = new VariableAnchor();
  }

  public final class VariableAnchor {

    public SolverVariable variable;

    @Override
    public final String toString() {
      String s = "[ ";
      if (variable != null) {
        for (int i = 0; i < 9; i++) {
          s += variable.strengths[i] + " ";
        }
      }
      return s + "] " + variable;
    }
  }

  @Override
  public final boolean isEmpty() {
    return size == 0;
  }

  // Picks the unflagged variable whose strength vector, compared from the highest level down, is the smallest negative one.
  @Override
  public final SolverVariable findPivotCandidate(boolean[] flags) {
    int pivot = -1;
    for (int i = 0; i < size; i++) {
      SolverVariable current = variables[i];
      if (flags[current.id]) {
        continue;
      }
      anchor.variable = current;
      // Until a pivot exists, a variable qualifies only if its highest nonzero level is negative:
      // levels 8 and 7 holding 0 and -1 qualify, 0 and 2 do not, and an all-zero vector never
      // does.
      if (pivot == -1) {
        for (int k = 8; k >= 0; k--) {
          float currentValue = anchor.variable.strengths[k];
          if (currentValue > 0) {
            break;
          }
          if (currentValue < 0) {
            pivot = i;
            break;
          }
        }
      } else {
        // Once a pivot exists, vectors are compared from level 8 down and the first difference
        // decides: a pivot with -1 at level 7 loses to a variable with -2 there, and a full tie
        // keeps the earlier one.
        SolverVariable pivotVar = variables[pivot];
        for (int k = 8; k >= 0; k--) {
          float currentValue = anchor.variable.strengths[k];
          float pivotValue = pivotVar.strengths[k];
          if (currentValue == pivotValue) {
            continue;
          }
          if (currentValue < pivotValue) {
            pivot = i;
          }
          break;
        }
      }
    }
    if (pivot == -1) {
      return null;
    }
    return variables[pivot];
  }

  @Override
  public final void updateFromRow(LinearSystem system, LinearRow row, boolean removeFromDefinition) {
    SolverVariable rowVariable = row.variable;
    // A row with no variable of its own has nothing to substitute, so the goal is left unchanged.
    if (rowVariable == null) {
      return;
    }
    LinearRow.RowVariables rowVariables = row.terms;
    int length = rowVariables.getCurrentSize();
    for (int i = 0; i < length; i++) {
      SolverVariable v = rowVariables.getVariable(i);
      float amount = rowVariables.getVariableValue(i);
      anchor.variable = v;
      // A variable already in the goal gains amount times the row variable's strengths, and levels
      // within 0.0001 of zero snap to 0. A variable left all zero is removed.
      if (v.inGoal) {
        boolean wasComplete = true;
        for (int j = 0; j < 9; j++) {
          anchor.variable.strengths[j] += amount * rowVariable.strengths[j];
          if (Math.abs(anchor.variable.strengths[j]) < 0.0001f) {
            anchor.variable.strengths[j] = 0;
          } else {
            wasComplete = false;
          }
        }
        if (wasComplete) {
          removeVariable(anchor.variable);
        }
      } else {
        // A variable not yet in the goal takes the row variable's strengths scaled by amount,
        // replacing what it held, with the same snapping: strength 2 with amount 0.5 becomes 1. It
        // is then added.
        for (int j = 0; j < 9; j++) {
          if (rowVariable.strengths[j] != 0) {
            float value = rowVariable.strengths[j] * amount;
            if (Math.abs(value) < 0.0001f) {
              value = 0;
            }
            anchor.variable.strengths[j] = value;
          } else {
            anchor.variable.strengths[j] = 0;
          }
        }
        addVariable(v);
      }
      constantValue += row.constantValue * amount;
    }
    // The row's own variable is removed last; if it is not in the list, this does nothing.
    removeVariable(rowVariable);
  }

  /**
   * Appends v and, if its id is below the previous last id, re-sorts the whole list by id through
   * sortBuffer. No duplicate check is made, and updateFromRow adds only variables whose inGoal is
   * false.
   */
  public final void addVariable(SolverVariable v) {
    if (size + 1 > variables.length) {
      variables = Arrays.copyOf(variables, variables.length * 2);
      sortBuffer = Arrays.copyOf(variables, variables.length * 2);
    }
    variables[size] = v;
    size++;
    if (size > 1 && variables[size-2].id > v.id) {
      for (int i = 0; i < size; i++) {
        sortBuffer[i] = variables[i];
      }
      Arrays.sort(sortBuffer, 0, size, new Comparator<SolverVariable>() {
        @Override
        public int compare(SolverVariable first, SolverVariable second) {
          return first.id - second.id;
        }
      });
      for (int i = 0; i < size; i++) {
        variables[i] = sortBuffer[i];
      }
    }
    v.inGoal = true;
    v.addToRow(this);
  }

  /**
   * Removes the first entry identical to v, shifting later entries left so id order holds, and
   * clears inGoal. A variable not in the list is ignored.
   */
  public final void removeVariable(SolverVariable v) {
    for (int i = 0; i < size; i++) {
      if (variables[i] == v) {
        for (int j = i; j < size-1; j++) {
          variables[j] = variables[j + 1];
        }
        size--;
        v.inGoal = false;
        return;
      }
    }
  }

  @Override
  public final String toString() {
    String result = " goal -> (" + constantValue + ") : ";
    for (int i = 0; i < size; i++) {
      SolverVariable variable = variables[i];
      anchor.variable = variable;
      result += anchor + " ";
    }
    return result;
  }
}
