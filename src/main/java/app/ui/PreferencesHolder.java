/*
 * Lazily creates one shared holder for the app's private preferences file named "APP", using
 * double-checked locking on a volatile field.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHolder {
    public static volatile PreferencesHolder instance;
    public static final Object lock = new Object();

    public SharedPreferences prefs;

    public static PreferencesHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // Another thread may have set it while this one waited for the lock.
                if (instance == null) {
                    PreferencesHolder pHolder = new PreferencesHolder();
                    // Only the context passed on the first call is used, and later calls ignore
                    // their argument.
                    pHolder.prefs = context.getSharedPreferences("APP", Context.MODE_PRIVATE);
                    instance = pHolder;
                }
            }
        }
        return instance;
    }
}
