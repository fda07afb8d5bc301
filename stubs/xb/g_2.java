// Stand-in for Firebase Firestore's util Executors (library not served), under its short name:
// a = DEFAULT_CALLBACK_EXECUTOR, which runs listener callbacks on the main thread.
package xb;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
