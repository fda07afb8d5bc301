package app.callbacks

import ads.AdInitializer
import android.content.Context
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.j0_2
import androidx.media3.ui.b_2
import cg.ongsala.sala.R
import cg.ongsala.sala.views.resume.ResumeActivity
import controls.ControlsLayoutManager
import executor.DirectExecutor
import fonts.FontFiles
import fonts.TypefaceBuilder
import kotlin.jvm.internal.Intrinsics
import local.SchemaUpgrader
import local.TaskPair
import logging.DebugLogger
import metadata.MetadataListParser
import remote.StreamBase
import remote.StreamState
import room.ViewBindings
import sessions.SessionWrapper
import tracking.ObservationTracker

/** Runs one of several deferred actions on [target], selected by [kind]. */
class SwitchTask(val target: Any, val kind: Int) : Runnable {
    /**
     * Kind 11 has no branch, so it falls to the last branch and casts target to the storage type.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val adapter = target as ComponentActivity.d_2
                // The pending action runs once and is cleared afterwards. If it throws, it stays
                // set.
                adapter.b?.let { pending ->
                    pending.run()
                    adapter.b = null
                }
            }
            1 -> (target as Toolbar).p()
            2 -> {
                val loader = target as androidx.emoji2.text.g_2.b_2
                synchronized(loader.d) {
                    // Once loader.h is cleared there is no one to report to, so loading is
                    // skipped.
                    if (loader.h == null) return
                }
                try {
                    val fetch = loader.d()
                    val status = fetch.e
                    if (status == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Only status 0 proceeds. Status 2 also reaches this throw.
                    if (status != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($status)")
                    }
                    val metadataRepo = try {
                        // The sections are nested and each finally ends one, so the trace stack
                        // stays balanced even when building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.impl.createFromFontInfo(loader.a, arrayOf(fetch), 0)
                        val buffer = FontFiles.mapReadOnly(loader.a, fetch.a)
                        // A missing buffer or typeface is reported through the catch below, like
                        // any other failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.h_2(typeface, MetadataListParser.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // loader.h may have been cleared meanwhile. Then the result is dropped.
                    synchronized(loader.d) {
                        loader.h?.b(metadataRepo)
                    }
                    // loader.b() runs after both success and failure.
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(t)
                    }
                    loader.b()
                }
            }
            3 -> j0_2.c(4, target as ArrayList<View>)
            4 -> (target as b_2).f(false)
            5 -> {
                val tp = target as ControlsLayoutManager
                // Minimal mode shows the background. Every other mode hides it.
                tp.controlsBackground?.visibility = if (tp.isMinimalMode) View.VISIBLE else View.INVISIBLE
                val progressView = tp.timeBar
                if (progressView != null) {
                    val margin = tp.controlView.resources
                        .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    (progressView.layoutParams as ViewGroup.MarginLayoutParams?)?.let { lp ->
                        lp.bottomMargin = if (tp.isMinimalMode) 0 else margin
                        // Assigning layoutParams again makes the view lay out anew. Changing the
                        // margin alone does not.
                        progressView.layoutParams = lp
                    }
                    if (progressView is b_2) {
                        val bar = progressView
                        // A running animator is cancelled first so it cannot overwrite P. In
                        // uxState 3 outside minimal mode the bar is left untouched.
                        if (tp.isMinimalMode) {
                            val animator = bar.O
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            bar.Q = true
                            bar.P = 0.0f
                            bar.invalidate(bar.a)
                        } else if (tp.uxState == 1) {
                            val animator = bar.O
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            bar.Q = false
                            bar.P = 0.0f
                            bar.invalidate(bar.a)
                        } else if (tp.uxState != 3) {
                            val animator = bar.O
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            bar.Q = false
                            bar.P = 1.0f
                            bar.invalidate(bar.a)
                        }
                    }
                }
                for (view in tp.shownButtons) {
                    // In minimal mode, only buttons that shouldHideInMinimalMode hide. All others
                    // stay visible.
                    view.visibility = if (tp.isMinimalMode && ControlsLayoutManager.shouldHideInMinimalMode(view)) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            6 -> {
                // DirectExecutor runs on the calling thread. SwitchRunnable kind 7 posts this to a
                // background thread.
                androidx.profileinstaller.c_2.b(
                    target as Context,
                    DirectExecutor(1),
                    androidx.profileinstaller.c_2.a,
                    false
                )
            }
            7 -> {
                val adapter = target as ViewBindings
                adapter.javaClass
                adapter.javaClass
                // The observer is never set, so this always throws.
                Intrinsics.throwUninitializedPropertyAccessException("observer")
                throw NullPointerException()
            }
            8 -> {
                target as ObservationTracker
                throw NullPointerException()
            }
            9 -> androidx.work.impl.background.systemalarm.c_2.d(
                target as androidx.work.impl.background.systemalarm.c_2
            )
            10 -> {
                val activity = target as ResumeActivity
                val int = AdInitializer(activity)
                activity.javaClass
                int.initialize()
            }
            12 -> (target as com.google.android.material.timepicker.c_2).i()
            13 -> {
                (target as SessionWrapper).delegate.javaClass
                throw NullPointerException()
            }
            14 -> (target as TaskPair).secondaryTask.start()
            15 -> {
                val handler = target as SchemaUpgrader
                val database = handler.db
                // The table must exist before its indexes. Without IF NOT EXISTS, running this a
                // second time fails.
                database.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))")
                database.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)")
                database.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)")
            }
            16 -> {
                val stream = (target as StreamBase.ConnectionObserver).`this$0`
                DebugLogger.debug(stream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                stream.state = StreamState.Open
                stream.backoff.reset()
                // Schedule the health check only once per open stream.
                if (stream.healthCheck == null) {
                    // SwitchRunnable kind 16 marks the stream Healthy after healthyDelayMs if it
                    // is still open then.
                    val healthCheck = SwitchRunnable(stream, 16)
                    val delay = StreamBase.healthyDelayMs
                    stream.healthCheck = stream.workerQueue.enqueueAfterDelay(stream.healthTimerId, delay, healthCheck)
                }
            }
            else -> {
                val controller = target as com.google.firebase.storage.m_2
                controller.javaClass
                try {
                    // controller.a() runs even when g() throws.
                    controller.g()
                } finally {
                    controller.a()
                }
            }
        }
    }
}
