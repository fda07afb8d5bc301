// Stand-in (plain, members used only) for a compat helper's SDK-level constant, which is not served; named as the merged callback code names it.
package compat;

public final class ActivityHelper {
    public static final int VERSION = android.os.Build.VERSION.SDK_INT;
}
