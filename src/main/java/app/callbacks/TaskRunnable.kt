/*
 * Runs one of two actions chosen by opcode. Opcode 0 delivers an IntentSender failure to an
 * ActivityResultRegistry as the result for request code index. Every other opcode treats index as
 * the size of a banner list, picks a random banner from it, and sets up the main activity's link
 * icon, action button and banner image listeners to match it. It then resolves the banner image's
 * download URL, whose result goes to the handler's success and failure listeners.
 */
package app.callbacks

import android.content.Intent
import android.content.IntentSender
import android.view.View

import androidx.activity.result.ActivityResultRegistry

import app.data.TaskSuccessListener
import app.handlers.ExternalLinkHandler

import banner.FailureCallback

import cg.ongsala.sala.ads.salaAds.BannerModal
import cg.ongsala.sala.views.MainActivity

import com.google.firebase.storage.FirebaseStorage

import ui.lists.ClickRouter
import ui.lists.LinkClickListener

import utils.randomIndex

class TaskRunnable(val target: Any, val index: Int, val opcode: Int, val payload: Any) : Runnable{
    override fun run() {

        when(opcode){
            0->{
                val delegate: ActivityResultRegistry = target as ActivityResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // Result code 0 equals Activity.RESULT_CANCELED, and the intent carries the
                // failure under the intent-sender request action and send-intent-exception extra
                // used by androidx's StartIntentSenderForResult contract.
                delegate.dispatchResult(index, 0, Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception))

                }
            else->{
                val handler = target as ExternalLinkHandler
                val images = payload as List<*>
                // index is used as the list size here, so the random position is in range only
                // while index does not exceed images.size.
                val position = index.randomIndex()
                val imageRef = FirebaseStorage.getInstance().getReferenceFromUrl((images[position] as BannerModal).image)
                val callToAction = (images[position] as BannerModal).callToActionButtonText
                val isCta = (images[position] as BannerModal).isCallToActionButtonShow()

                val link = (images[position] as BannerModal).link

                // Only banner-type entries touch the views or start a download; any other type
                // does nothing.
                if ((images[position] as BannerModal).appAdsType.equals("banner")) {

                    val mainActivity: MainActivity = handler.activity

                    // The link icon shows when either the link or the call-to-action text is
                    // non-empty; with both missing, icon and button are hidden and the button's
                    // and the image's listeners are cleared.
                    if ((link != null && link.isNotEmpty()) || (callToAction != null && callToAction.isNotEmpty())) {
                        handler.activity.binding.linkIcon.visibility = View.VISIBLE
                        // isCallToActionButtonShow decides only the button's visibility; the
                        // button's listener is set just below either way.
                        if (isCta){
                            mainActivity.binding.actionButton.visibility = View.VISIBLE
                            mainActivity.binding.actionButton.text = callToAction
                        }else{
                            mainActivity.binding.actionButton.visibility = View.GONE
                            mainActivity.binding.actionButton.setOnClickListener(null)
                        }
                        mainActivity.binding.actionButton.setOnClickListener(ClickRouter(3, handler, link))

                        // Both the button and the banner image open the same link through
                        // listeners bound to the handler.
                        handler.activity.binding.bannerImage.setOnClickListener(LinkClickListener(link, 1, handler))
                        // A call-to-action text with no link opens nothing.
                        if (link == null || link.isEmpty()) {
                            mainActivity.binding.actionButton.setOnClickListener(null)
                            handler.activity.binding.bannerImage.setOnClickListener(null)
                        }
                    } else {
                        handler.activity.binding.linkIcon.visibility = View.GONE
                        handler.activity.binding.actionButton.visibility = View.GONE
                        handler.activity.binding.actionButton.setOnClickListener(null)
                        handler.activity.binding.bannerImage.setOnClickListener(null)
                    }

                    // downloadUrl resolves asynchronously, and its URL or its failure reaches only
                    // these two listeners, both bound to the handler.
                    imageRef.downloadUrl
                        .addOnSuccessListener(TaskSuccessListener(handler, 3))
                        .addOnFailureListener(FailureCallback(handler, 0))
                }

            }
        }

    }
}
