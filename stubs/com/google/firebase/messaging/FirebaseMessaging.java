// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (library not served), plain: only the
// auto-init flag read by RemoteListSuccessListener's merged branch (g.b() = isAutoInitEnabled(),
// on by default), and its context d (read by SwitchRunnable's proxy-notification branch). No messages are
// received.
package com.google.firebase.messaging;

import android.content.Context;

public class FirebaseMessaging {
    public final AutoInit g = new AutoInit();
    public Context d;

    public static class AutoInit {
        public boolean b() {
            // Always true here, whereas Firebase honours setAutoInitEnabled and the manifest flag.
            return true;
        }
    }
}
