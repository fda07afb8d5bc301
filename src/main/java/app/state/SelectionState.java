/*
 * Plain mutable state holding a NavOptions builder, a selected index that starts at -1, and three
 * boolean flags.
 */
package app.state;

public final class SelectionState {
    public final androidx.navigation.NavOptions.Builder builder = new androidx.navigation.NavOptions.Builder();
    public int selectedIndex = -1;
    public boolean expanded;
    public boolean dismissed;
    public boolean pending;
}
