// Stand-in (plain, members used only) for the Crashlytics logger, which is not served; named as the merged callback code names it.
package crashreports;

import android.util.Log;

public final class CrashLog {
    public static final CrashLog INSTANCE = new CrashLog();

    public void debug(String message) {
        // Always logs, whereas Crashlytics checks the log level first.
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable t) {
        Log.w("FirebaseCrashlytics", message, t);
    }
}
