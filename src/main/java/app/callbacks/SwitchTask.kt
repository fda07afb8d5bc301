/*
 * Runs one deferred action picked by kind, casting the untyped target to the type that kind needs;
 * any unlisted kind falls into the else branch and expects the storage controller. Kind 5
 * re-applies the controls layout for minimal mode and the current UX state. Kind 6 writes the
 * install profile, and kind 15 creates the document overlay table with two indexes. Kind 16 marks
 * a stream open and arms a health check that later runs SwitchRunnable kind 16.
 */
package app.callbacks

import ads.AdInitializer
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.b_2
import androidx.profileinstaller.ProfileInstaller
import cg.ongsala.sala.R
import cg.ongsala.sala.views.resume.ResumeActivity
import controls.ControlsLayoutManager
import local.SchemaUpgrader
import local.TaskPair
import logging.DebugLogger
import remote.StreamBase
import remote.StreamState

/** Runs one of several deferred actions on [target], selected by [kind]. */
class SwitchTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as Toolbar).showOverflowMenu()
            4 -> (target as b_2).f(false)
            5 -> {
                val tp = target as ControlsLayoutManager
                // INVISIBLE hides the background but keeps its layout space.
                tp.controlsBackground?.visibility = if (tp.isMinimalMode) View.VISIBLE else View.INVISIBLE
                val progressView = tp.timeBar
                if (progressView != null) {
                    // The progress view loses its bottom margin in minimal mode and otherwise
                    // takes the styled margin from resources.
                    val margin = tp.controlView.resources
                        .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    (progressView.layoutParams as ViewGroup.MarginLayoutParams?)?.let { lp ->
                        lp.bottomMargin = if (tp.isMinimalMode) 0 else margin
                        progressView.layoutParams = lp
                    }
                    // Minimal mode is checked before uxState, so it always wins. With uxState 3
                    // outside minimal mode, no branch runs and the bar keeps its values. Each
                    // branch cancels O first if it has started, then sets Q and P.
                    if (progressView is b_2) {
                        val bar = progressView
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
                // A button is hidden only when minimal mode is on and shouldHideInMinimalMode
                // accepts it; every other shown button is made visible.
                for (view in tp.shownButtons) {
                    view.visibility = if (tp.isMinimalMode && ControlsLayoutManager.shouldHideInMinimalMode(view)) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            6 -> {
                // Writes on the calling thread. SwitchRunnable kind 7 posts this to a background
                // thread.
                ProfileInstaller.writeProfile(target as Context)
            }
            10 -> {
                val activity = target as ResumeActivity
                val int = AdInitializer(activity)
                activity.javaClass
                int.initialize()
            }
            // Starts the pair's second task; SwitchRunnable kind 15 starts the first.
            14 -> (target as TaskPair).secondaryTask.start()
            15 -> {
                val handler = target as SchemaUpgrader
                val database = handler.db
                // The composite primary key allows one overlay row per uid, collection path and
                // document id. There is no IF NOT EXISTS, so running this twice on the same
                // database fails here.
                database.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))")
                database.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)")
                database.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)")
            }
            16 -> {
                val stream = (target as StreamBase.ConnectionObserver).`this$0`
                DebugLogger.debug(stream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                stream.state = StreamState.Open
                // Backoff is reset on every open.
                stream.backoff.reset()
                // Schedule the health check only once per open stream.
                if (stream.healthCheck == null) {
                    val healthCheck = SwitchRunnable(stream, 16)
                    val delay = StreamBase.healthyDelayMs
                    // The stored handle is what the null check tests, so further open events add
                    // no second check while it stays set.
                    stream.healthCheck = stream.workerQueue.enqueueAfterDelay(stream.healthTimerId, delay, healthCheck)
                }
            }
            else -> {
                val controller = target as com.google.firebase.storage.m_2
                controller.javaClass
                // a() sits in finally, so it runs even when g() throws, and the exception still
                // propagates.
                try {
                    controller.g()
                } finally {
                    controller.a()
                }
            }
        }
    }
}
