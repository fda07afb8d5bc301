/*
 * Records, for the life of the object, whether a typed source accepts null as a value.
 */
package app.state;

/**
 * Base of the typed sources: it records whether null is an allowed value.
 */
public abstract class BaseSource<T> {
    public final boolean nullableAllowed;

    public BaseSource(boolean nullableAllowed) {
        this.nullableAllowed = nullableAllowed;
    }
}
