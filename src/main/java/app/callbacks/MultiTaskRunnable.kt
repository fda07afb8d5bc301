/*
 * Runs one of several deferred actions, chosen by opcode, against a single target cast to the type
 * that opcode expects. These actions clear a running flag and dispatch callbacks under a lock,
 * remove a listener, run an index backfill that reschedules itself, create the mutation tables,
 * restart a stream left in backoff, or handle an expired online timer. Any opcode without its own
 * branch reaches the online-timer branch.
 */
package app.callbacks

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList

import common.Common

import core.ConnectivityState

import functions.BoundSupplier

import java.lang.ref.WeakReference
import java.util.Locale

import local.Backfiller
import local.SchemaUpgrader

import registration.RemovableListener

import remote.ManagedStream
import remote.OnlineTracker
import remote.StreamState

import support.DebugLog
import support.TaskQueue

import work.ExecutionState

/**
 * The argument order here is target first and opcode second, unlike MixedTaskRunnable.
 */
class MultiTaskRunnable(val target: Any, val opcode: Int) : Runnable {
    override fun run() {
        when (opcode){
            6->{
                val cameraProvider = target as ExecutionState
                // Clearing the flag and dispatching both happen under the state's lock, so no
                // other holder of that lock can act between the two steps.
                synchronized(cameraProvider.lock) {
                    cameraProvider.running = false
                    cameraProvider.callbacks.dispatch()
                }
            }

            11-> (target as RemovableListener).remove()
            12->{
                val observer = target as Backfiller.BackfillTask
                val backfiller = observer.backfiller
                val supplier = BoundSupplier(backfiller, 8)
                DebugLog.debug(
                    "IndexBackfiller", "Documents written: %s",
                    backfiller.persistence.runTransaction("Backfill Indexes", supplier) as Int
                )
                // Each run schedules a new task with opcode 12 after backfillDelay, so backfilling
                // repeats; if the transaction throws, no new task is scheduled and the cycle
                // stops.
                observer.queue.scheduleAfterDelay(
                    TaskQueue.TimerKind.INDEX_BACKFILL,
                    Backfiller.backfillDelay,
                    MultiTaskRunnable(observer, 12)
                )
            }
            13 -> {
                (target as SchemaUpgrader).db.apply {
                    // execSQL throws if a table already exists, so this branch must run only
                    // against a database that has none of these three tables.
                    execSQL(
                        "CREATE TABLE mutation_queues ("
                                + "uid TEXT PRIMARY KEY, "
                                + "last_acknowledged_batch_id INTEGER, "
                                + "last_stream_token BLOB)"
                    )
                    execSQL(
                        "CREATE TABLE mutations ("
                                + "uid TEXT, "
                                + "batch_id INTEGER, "
                                + "mutations BLOB, "
                                + "PRIMARY KEY (uid, batch_id))"
                    )
                    execSQL(
                        "CREATE TABLE document_mutations ("
                                + "uid TEXT, "
                                + "path TEXT, "
                                + "batch_id INTEGER, "
                                + "PRIMARY KEY (uid, path, batch_id))"
                    )
                }
            }

            14->{
                val streamObserver = target as ManagedStream
                // The restart requires the stream to still be in Backoff, and the state is reset
                // to Initial before start() so that start() begins from a fresh state.
                Common.check(
                    streamObserver.state === StreamState.Backoff,
                    "State should still be backoff but was %s",
                    streamObserver.state
                )
                streamObserver.state = StreamState.Initial
                streamObserver.start()
                Common.check(streamObserver.isStarted(), "Stream should have started")
            }
            else -> {
                val observer = target as OnlineTracker
                // The timer field is cleared first, since this run is that timer firing.
                observer.onlineTimer = null

                Common.check(
                    observer.state == ConnectivityState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )
                observer.reportWarning(
                    String.format(
                        Locale.ENGLISH,
                        "Backend didn't respond within %d seconds\n",
                        10
                    )
                )
                // The warning reports a fixed 10 seconds, and the state then moves from UNKNOWN to
                // OFFLINE.
                observer.updateState(ConnectivityState.OFFLINE)
            }
        }
    }
}
