package app.callbacks

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList

import androidx.datastore.preferences.protobuf.e_2
import androidx.fragment.app.a0_2
import androidx.fragment.app.l_2
import androidx.work.impl.background.systemalarm.c_2

import common.Common

import compat.CompatDelegate

import core.ConnectivityState

import functions.BoundSupplier

import java.lang.ref.WeakReference
import java.util.Locale

import local.Backfiller
import local.SchemaUpgrader

import locales.LocaleListWrapper
import locales.PlatformLocaleList

import localestore.LocaleStore

import registration.RemovableListener

import remote.ManagedStream
import remote.OnlineTracker
import remote.StreamState

import support.DebugLog
import support.TaskQueue

import textfield.ClearTextIcon
import textfield.DropdownIcon

import widget.PopupHandler

import work.DeferredTask
import work.ExecutionState

/**
 * The opcode picks the action, and each opcode expects one fixed target type.
 */
class MultiTaskRunnable(val target: Any, val opcode: Int) : Runnable {
    override fun run() {
        when (opcode){
            0->{
                val fragment = target as HostActivity
                try{
                    HostActivity.superOnBackPressed(fragment)
                }catch(e : IllegalStateException) {
                    // Only this exact message, raised when back is pressed after state was saved,
                    // is swallowed; any other IllegalStateException is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                }catch(e : NullPointerException) {
                    // Swallows only the null host handler case, matched by message; other
                    // NullPointerExceptions propagate.
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {

                        throw e
                    }
                }

            }
            1->{
                val context = target as Context
                // The platform locale service exists only from Android 13 on; older versions skip
                // the sync but still opt in below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName =
                        ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    val status = context.packageManager.getComponentEnabledSetting(componentName)
                    // Once the holder service is enabled, the migration is treated as done and
                    // later runs skip it.
                    if (status != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val reconcilationList: LocaleListWrapper
                        if (Build.VERSION.SDK_INT >= 33) {
                            var service: Any? = null
                            // Uses the first delegate still attached to a context; cleared weak
                            // references and detached delegates are skipped.
                            val iterator = CompatDelegate.activeDelegates.ElementIterator()
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as CompatDelegate?
                                    ?: continue
                                val ctx = delegate.attachedContext()
                                if (ctx != null) {
                                    service = ctx.getSystemService("locale")
                                    break
                                }
                            }
                            reconcilationList = if (service != null) {
                                val list: LocaleList = CompatDelegate.LocaleManagerCalls.getApplicationLocales(service)
                                LocaleListWrapper(PlatformLocaleList(list))
                            } else {
                                LocaleListWrapper.emptyList
                            }
                        } else {
                            reconcilationList = CompatDelegate.localeConfigLocales ?: LocaleListWrapper.emptyList
                        }
                        // Stored locales are pushed to the platform only when it has none, so a
                        // locale already set for the app is not overwritten.
                        if (reconcilationList.impl.isEmpty()) {
                            val sysLocale = LocaleStore.readLocales(context)
                            val service = context.getSystemService("locale")
                            if (service != null) {
                                CompatDelegate.LocaleManagerCalls.setApplicationLocales(
                                    service,
                                    CompatDelegate.LocaleListCalls.forLanguageTags(sysLocale)
                                )
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                        )
                    }
                }

                // Set on every API level, including when the sync above was skipped.
                CompatDelegate.mIsAutoStoreLocalesOptedIn = true
            }
            2->{ (target as PopupHandler).show(false) }
            3->{
                l_2.f(target as l_2)
            }
            4 ->{
                val oldBackStackEntry = target as a0_2
                for (entry in oldBackStackEntry.o) {
                    entry.d()
                }
            }
            5 -> {
                e_2.n(target)
                throw NullPointerException()
            }
            6->{
                val cameraProvider = target as ExecutionState
                // Both changes happen under the lock, so a thread holding it never sees running
                // cleared without the callbacks dispatched.
                synchronized(cameraProvider.lock) {
                    cameraProvider.running = false
                    cameraProvider.callbacks.dispatch()
                }
            }
            7 -> {
                target as DeferredTask
                throw NullPointerException()
            }
            8->{
                c_2.d(target as c_2)
            }
            9->{
                (target as ClearTextIcon).animateIcon(true)
            }
            10 ->{
                val anim = target as DropdownIcon
                // The end icon's checked state and the dirty flag both follow whether the popup is
                // showing.
                val popupShowing = anim.autoCompleteView.isPopupShowing
                anim.setEndIconChecked(popupShowing)
                anim.dropdownPopupDirty = popupShowing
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
                // Each run schedules the next one with the same task, so backfill repeats every
                // backfillDelay.
                observer.queue.scheduleAfterDelay(
                    TaskQueue.TimerKind.INDEX_BACKFILL,
                    Backfiller.backfillDelay,
                    MultiTaskRunnable(observer, 12)
                )
            }
            13 -> {
                (target as SchemaUpgrader).db.apply {
                    // Plain CREATE TABLE fails if a table already exists, so this step must run
                    // only on a database without these three tables.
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
                // Runs only while the stream is still in Backoff. It goes back to Initial before
                // start(), and the check after start() confirms it started.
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
                // Cleared first, so the timer reference is dropped even when the state check below
                // fails.
                observer.onlineTimer = null

                Common.check(
                    observer.state == ConnectivityState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )
                // The 10 is a fixed literal here. Locale.ENGLISH keeps the digits the same on
                // every device locale.
                observer.reportWarning(
                    String.format(
                        Locale.ENGLISH,
                        "Backend didn't respond within %d seconds\n",
                        10
                    )
                )
                observer.updateState(ConnectivityState.OFFLINE)
            }
        }
    }
}
