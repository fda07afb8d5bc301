// Stand-in for Firebase Cloud Messaging's WakeLockHolder (library not served), plain, under its short
// name: b(intent) = completeWakefulIntent(intent). No wake lock is ever taken, so there is none to release.
package wc;

import android.content.Intent;

public final class h0_2 {
    public static void b(Intent intent) {
    }
}
