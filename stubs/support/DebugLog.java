// Stand-in (plain, members used only) for Firestore's util.Logger debug logging, which is not served.
package support;

import android.util.Log;

public final class DebugLog {
    public static void debug(String tag, String format, Object... args) {
        // Always logs, unlike Firestore's level-gated debug logging.
        Log.d("Firestore", tag + ": " + String.format(format, args));
    }
}
