/*
 * Runs one deferred action picked by kind, casting the untyped target to the type that kind needs,
 * so a mismatched target throws ClassCastException at run time. Kind 7 hands SwitchTask kind 6 to
 * a background thread. Kind 16 is the health check that SwitchTask kind 16 schedules on an open
 * stream. Any kind without its own branch, such as 3 or 8, goes to the else branch and must carry
 * a FirebaseMessaging target.
 */
package app.callbacks

import action.PendingAction
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import controls.ControlsLayoutManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import local.TaskPair
import messaging.ProxyNotificationTask
import remote.StreamBase
import remote.StreamState
import room.MultiInstanceInvalidationClient
import subscriptions.Subscription
import video.SurfaceTextureHolder

/** Runs one of several deferred actions on [target], selected by [kind]. */
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val p = target as ComponentActivity
                p.invalidateOptionsMenu()
            }
            1 -> (target as PendingAction).execute()
            2 -> {
                val v = target as View
                (v.context.getSystemService("input_method") as InputMethodManager)
                    .showSoftInput(v, 0)
            }
            // Listeners hear of the destroy only when a Surface exists, and before anything is
            // released. Both objects are then released and both fields cleared, so a second run
            // finds nulls and does nothing.
            4 -> {
                val p = target as SurfaceTextureHolder
                val surface = p.surface
                if (surface != null) {
                    for (listener in p.surfaceListeners) {
                        listener.onSurfaceDestroyed()
                    }
                }
                p.surfaceTexture?.release()
                surface?.release()
                p.surfaceTexture = null
                p.surface = null
            }
            5 -> (target as androidx.media3.ui.PlayerControlView).updateProgress()
            6 -> (target as ControlsLayoutManager).setUxState(2)
            7 -> {
                val context = target as Context
                // Core size 0, maximum 1 and an unbounded queue give at most one worker thread,
                // and with a 0 ms keep-alive that thread ends once it is idle.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                    .execute(SwitchTask(context, 6))
            }
            9 -> {
                try {
                    (target as MultiInstanceInvalidationClient).javaClass
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            13 -> (target as TextInputLayout).editText?.requestLayout()
            14 -> (target as Subscription).remove()
            15 -> (target as TaskPair).primaryTask.start()
            16 -> {
                val p = target as StreamBase
                // Runs as the delayed health check, and sets the state to Healthy only if the
                // stream is still open when it fires.
                if (p.isOpen()) {
                    p.state = StreamState.Healthy
                }
            }
            else -> {
                val p = target as FirebaseMessaging
                val context = p.d
                val context2 = context.applicationContext ?: context
                val sharedPreferences = context2.getSharedPreferences("com.google.firebase.messaging", 0)
                // Once the flag is true, the whole setup is skipped.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    // Delegation stays enabled when there is no package manager, no application
                    // info, no metadata entry for the key, or the package lookup fails.
                    var z = true
                    try {
                        val applicationContext = context.applicationContext
                        val packageManager = applicationContext.getPackageManager()
                        if (packageManager != null) {
                            val myPackageName = applicationContext.getPackageName()
                            val applicationInfo =
                                packageManager.getApplicationInfo(myPackageName, 128)
                            if (applicationInfo != null) {
                                applicationInfo.metaData
                                    ?.takeIf { it.containsKey("firebase_messaging_notification_delegation_enabled") }
                                    ?.let {
                                        z = applicationInfo.metaData.getBoolean(
                                            "firebase_messaging_notification_delegation_enabled"
                                        )
                                    }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // ignored
                    }
                    // Below API 29 an already completed task is used instead. Either task is
                    // created and then dropped here, so nothing waits on its result.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val taskCompletionSource = TaskCompletionSource<Any?>()
                        // run() is called directly, so the proxy setup happens on this runnable's
                        // own thread.
                        ProxyNotificationTask(context, z, taskCompletionSource).run()
                        taskCompletionSource.task
                    } else {
                        Tasks.forResult(null as Void?)
                    }
                }
            }
        }
    }
}
