// Stand-in for Firebase Cloud Messaging's WakeLockHolder (library not served), plain: no wake lock is
// ever taken, so completeWakefulIntent(intent) has none to release.
package com.google.firebase.messaging;

import android.content.Intent;

public final class WakeLockHolder {
    public static void completeWakefulIntent(Intent intent) {
    }
}
