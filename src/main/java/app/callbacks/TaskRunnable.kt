package app.callbacks

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.view.View

import banner.ExternalLinkHandler
import banner.FailureCallback

import callbacks.SuccessCallback

import cg.ongsala.sala.ads.salaAds.BannerModal
import cg.ongsala.sala.views.MainActivity

import com.google.android.gms.common.internal.n_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.storage.c_2
import com.google.firebase.storage.e_2

import common.Common

import helpers.Helpers

import result.ResultRegistry

import sender.BackoffSender

import ui.lists.ClickRouter
import ui.lists.LinkClickListener

/**
 * Runnable whose target and payload types depend on opcode; a mismatched pair fails with
 * ClassCastException at the cast.
 */
class TaskRunnable(val target: Any, val index: Int, val opcode: Int, val payload: Any) : Runnable{
    override fun run() {

        when(opcode){
            0->{
                val delegate: ResultRegistry = target as HostActivity.ResultRegistryImpl
                val exception = payload as IntentSender.SendIntentException
                // Result code 0 is Activity.RESULT_CANCELED, and the intent carries the
                // SendIntentException so the intent-sender contract's caller can see why the
                // launch failed.
                delegate.dispatchResult(index, 0, Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception))

                }
            else->{
                val handler = target as ExternalLinkHandler
                val images = payload as List<*>
                // Every BannerModal field below is read at this same position, so the image, text
                // and link all come from one banner.
                val position = Helpers.randomIndex(index)
                val storage = c_2.a().e((images[position] as BannerModal).image)
                val callToAction = (images[position] as BannerModal).callToActionButtonText
                val isCta = (images[position] as BannerModal).isCallToActionButtonShow

                val link = (images[position] as BannerModal).link

                // Only ads typed "banner" are bound; other types leave the views as they were.
                if ((images[position] as BannerModal).appAdsType.equals("banner")) {

                    val mainActivity: MainActivity = handler.activity

                    // The link icon shows when either the link or the call-to-action text is
                    // non-empty; with both missing, icon and button are hidden and the button's
                    // listener is cleared.
                    if ((link != null && link.isNotEmpty()) || (callToAction != null && callToAction.isNotEmpty())) {
                        handler.activity.binding.linkIcon.visibility = View.VISIBLE
                        if (isCta){
                            mainActivity.binding.actionButton.visibility = View.VISIBLE
                            mainActivity.binding.actionButton.text = callToAction
                        }else{
                            mainActivity.binding.actionButton.visibility = View.GONE
                            mainActivity.binding.actionButton.setOnClickListener(null)
                        }
                        mainActivity.binding.actionButton.setOnClickListener(ClickRouter(3, handler, link))

                        handler.activity.binding.bannerImage.setOnClickListener(LinkClickListener(link, 1, handler))
                    } else {
                        handler.activity.binding.linkIcon.visibility = View.GONE
                        handler.activity.binding.actionButton.visibility = View.GONE
                        handler.activity.binding.actionButton.setOnClickListener(null)
                    }

                    val t = TaskCompletionSource<Uri>()
                    val downloadTask = e_2()
                    downloadTask.a = storage
                    downloadTask.b = t
                    val storageUri: Uri = storage.a
                    // Same URI with an empty path, used as the bucket root.
                    val rootUri = storageUri.buildUpon().path("").build()
                    n_2.a("storageUri cannot be null", rootUri != null)
                    val firebaseStorage = storage.b
                    n_2.a("FirebaseApp cannot be null", firebaseStorage != null)

                    // The download URL is not available for the bucket root itself.
                    val rootPath = rootUri.path
                    val rootSlash = rootPath.lastIndexOf('/')
                    val rootName = if (rootSlash != -1) rootPath.substring(rootSlash + 1) else rootPath
                    val path = storageUri.path
                    val slash = path.lastIndexOf('/')
                    // The last path segments of the object and the root are compared. For example,
                    // "/images/a.png" gives "a.png", which differs from the root's segment, so the
                    // download goes ahead.
                    if (rootName == (if (slash != -1) path.substring(slash + 1) else path)) {
                        throw IllegalArgumentException("getDownloadUrl() is not supported at the root of the bucket.")
                    }

                    val app = firebaseStorage.a
                    // Checked before the context is read, so a deleted app fails here rather than
                    // inside the sender.
                    app.checkNotDeleted()
                    val context: Context = app.applicationContext
                    val authProvider = firebaseStorage.b
                    // The auth and App Check providers are optional; with no provider the value
                    // passed on stays null.
                    val auth = authProvider?.get()
                    val appCheckProvider = firebaseStorage.c
                    val appCheck = appCheckProvider?.get()
                    downloadTask.c = BackoffSender(context, auth, appCheck, 120000L)
                    // The executor may complete t before the listeners below are attached; Task
                    // listeners added after completion still run.
                    Common.executor.execute(downloadTask)
                    t.task
                        .addOnSuccessListener(SuccessCallback(handler, 3))
                        .addOnFailureListener(FailureCallback(handler, 0))
                }

            }
        }

    }
}
