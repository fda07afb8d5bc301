package solver;

/**
 * Shared pools of a LinearSystem; rows are created against it.
 */
public class Cache {
}
