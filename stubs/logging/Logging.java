// Stand-in (plain, members used only) for the in-app messaging logger, which is not served; named as the merged callback code names it.
package logging;

import android.util.Log;

public final class Logging {
    public static void logDebug(String message) {
        Log.d("FIAM.Headless", message);
    }

    public static void logInfo(String message) {
        Log.i("FIAM.Headless", message);
    }
}
