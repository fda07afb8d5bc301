/*
 * A mutable holder for one boolean flag, which is false until it is set.
 */
package app.state;

public final class FlagHolder {
    public boolean enabled;
}
