// Stand-in (plain, members used only) for the core app handle, which is not served; named as the merged callback code names it.
package core;

public interface CoreApp {
    String getKey();
}
