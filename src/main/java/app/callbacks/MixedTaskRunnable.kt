/*
 * Runs one of several unrelated deferred actions, chosen by opcode, on a target and a payload
 * whose types depend on that opcode. Each branch casts both values, so pairing an opcode with the
 * wrong objects throws ClassCastException when the task runs. The branches register a back-press
 * lifecycle observer, bind a random ad to a list row, finish a scheduled job, persist an App Check
 * token, store a stream token, queue a stream event, complete a task from a Callable, or run a
 * task under a semaphore permit. The branches share no state beyond fields reached through the
 * target.
 */
package app.callbacks

import android.app.job.JobParameters
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import cg.ongsala.sala.adapter.UniversiteRecyclerAdapter

import com.bumptech.glide.Glide
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.card.MaterialCardView
import com.google.protobuf.h_2

import images.ImageLoadOptions

import java.util.concurrent.Callable

import local.MutationStore

import org.json.JSONException
import org.json.JSONObject

import remote.StreamCallbacks
import remote.StreamEvent

import rpc.RpcStatus

import support.GatedExecutor

import tokens.AccessToken

import tokenstore.AppCheckController
import tokenstore.SerializableToken

import ui.lists.ClickRouter
import ui.lists.EntrepriseAdapter

import utils.NetworkUtils
import utils.randomIndex

/**
 * Any opcode without its own branch, including 1, 2 and 4, falls to the else branch, which expects
 * a GatedExecutor target and a Runnable payload.
 */
class MixedTaskRunnable(val opcode: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (opcode){
            0->{
                val activity = target as ComponentActivity
                val onBackPressedDispatcher = payload as OnBackPressedDispatcher
                // The registrar is attached to the activity's own lifecycle, so it receives that
                // activity's lifecycle events along with the dispatcher it was given.
                activity.lifecycle.addObserver(BackCallbackRegistrar(activity, onBackPressedDispatcher))
            }
            3 ->{
                PlayerView.a(target as PlayerView, payload as Bitmap)
            }
            5->{
                val adapter = (target as EntrepriseAdapter.BannerTask).adapter
                val holder = payload as EntrepriseAdapter.BannerViewHolder
                val size = adapter.ads.size
                // The index is computed before the size check but is read only inside the size > 0
                // branch.
                val index = size.randomIndex()
                if (size > 0) {
                    var downloadedImage: com.google.firebase.storage.StorageReference? = null
                    try {
                        // A malformed URL makes getReferenceFromUrl throw
                        // IllegalArgumentException; the catch leaves downloadedImage null, so the
                        // row is still configured and Glide is handed a null model.
                        downloadedImage = adapter.storage.getReferenceFromUrl(adapter.ads[index].image)
                    } catch (e: IllegalArgumentException) {
                        e.fillInStackTrace()
                    }

                    val callToAction = adapter.ads[index].callToActionButtonText

                    val link = adapter.ads[index].link

                    // Only ads of type native are bound; any other type leaves the holder's views
                    // and listeners as they were.
                    if (adapter.ads[index].appAdsType.equals("native")) {

                        if ((link != null && link != "") || (callToAction != null && callToAction != "") ) {
                            (holder.binding.linkIcon as ImageView).visibility = View.VISIBLE
                            (holder.binding.actionButton as Button).visibility = View.VISIBLE
                            (holder.binding.actionButton as Button).text = callToAction
                            holder.itemView.setOnClickListener(ClickRouter( 1, adapter, link))
                            // A call-to-action text with no link leaves the row with no click.
                            if (link == null || link == "") holder.itemView.setOnClickListener(null)

                        } else {
                            (holder.binding.linkIcon as ImageView).visibility = View.GONE
                            (holder.binding.actionButton as Button).visibility = View.GONE
                            holder.itemView.setOnClickListener(null)
                        }

                        // Skips the image load while offline.
                        if (NetworkUtils.isConnected(adapter.context)) {
                            // Glide.with(card) ties the request to that view, and the image is
                            // loaded into adImage with ImageLoadOptions.ALL as the disk cache
                            // strategy.
                            Glide.with(holder.binding.card).load(downloadedImage)
                                .diskCacheStrategy(ImageLoadOptions.ALL)
                                .into(holder.binding.adImage as ImageView)
                        }
                    }
                }else{
                    (holder.binding.card  as MaterialCardView).visibility = View.GONE
                    // With an empty ad list the card is hidden and also given a 0x0 layout size,
                    // so the row takes no space in the RecyclerView.
                    val params = RecyclerView.LayoutParams(0,0)
                    (holder.binding.card  as MaterialCardView).layoutParams = params
                }
            }
            // The adapter reached through the task does the binding for this holder.
            6->{

                (target as UniversiteRecyclerAdapter.NativeAdViewHolderTask)
                    .adapter
                    .bindAds(payload as UniversiteRecyclerAdapter.NativeAdViewHolder)
            }
            // Passing false to jobFinished tells the job scheduler not to reschedule this job.
            7 ->{
                (target as JobInfoSchedulerService)
                    .jobFinished(payload as JobParameters, false)
            }
            8->{
                val controller = target as AppCheckController
                val token = payload as AccessToken
                // preferences is a provider whose get() supplies the SharedPreferences written
                // below.
                val store = controller.tokenStore
                val isSerializable = token is SerializableToken
                val preferences = store.preferences
                val editor: SharedPreferences.Editor
                val tokenType: String
                // Serializable tokens are stored as JSON with token, receivedAt and expiresIn
                // under the APP_CHECK_TOKEN key and tagged DEFAULT_APP_CHECK_TOKEN; any other
                // token stores only tokenValue() and is tagged UNKNOWN_APP_CHECK_TOKEN.
                if (isSerializable) {
                    val freshEditor = preferences.get().edit()
                    val serializable = token as SerializableToken
                    var serialized: String? = null
                    try {
                        val json = JSONObject()
                        json.put("token", serializable.token)
                        json.put("receivedAt", serializable.receivedAt)
                        json.put("expiresIn", serializable.expiresIn)
                        serialized = json.toString()
                    } catch (e: JSONException) {
                        // On a JSON failure serialized stays null, and putString with a null value
                        // removes the APP_CHECK_TOKEN key, while the token type is still written.
                        Log.e("ma.a", "Could not serialize token: " + e.message)
                    }
                    editor = freshEditor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                    tokenType = "DEFAULT_APP_CHECK_TOKEN"
                } else {
                    editor = preferences.get().edit()
                        .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.tokenValue())
                    tokenType = "UNKNOWN_APP_CHECK_TOKEN"
                }
                // Both keys go through one editor, so they are committed together; apply() writes
                // to disk asynchronously.
                editor.putString("com.google.firebase.appcheck.TOKEN_TYPE", tokenType).apply()

            }
            // The payload becomes the mutation queue's last stream token.
            9->{
                (target as MutationStore).mutationQueue.setLastStreamToken(payload as h_2)
            }
            10 ->{
                val wrapper = target as StreamCallbacks
                val callback = payload as RpcStatus
                // The status is wrapped in a StreamEvent with the wrapper and handed to the
                // wrapper's queue rather than being handled on the current thread.
                wrapper.queue.enqueue(StreamEvent(wrapper,  callback, 1))
            }
            11 ->{
                val setResult = target as TaskCompletionSource<Any>
                val callable = payload as Callable<Any>
                try {
                    // If call() succeeds, its value completes the task.
                    setResult.setResult(callable.call())
                } catch (e :Exception) {
                    // On failure the exception is first recorded on the task, then rethrown
                    // wrapped in a RuntimeException, so both the task's listeners and the thread
                    // running this Runnable see it.
                    setResult.setException(e)
                    throw RuntimeException(e)
                }

            }
            else -> {
                val permits = target as GatedExecutor
                val task = payload as Runnable

                // Releases the permit once the runnable is finished executing.
                try {
                    // The permit is released in finally, so a task that throws still returns its
                    // permit; otherwise each failure would leave one fewer permit for later tasks.
                    task.run()
                } finally {
                    permits.semaphore.release()
                }
            }
        }
    }
}
