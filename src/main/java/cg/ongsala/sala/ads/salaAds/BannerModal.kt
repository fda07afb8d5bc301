/*
 * Holds the fields of one banner ad and makes it Parcelable so it can be put in a Bundle. Its
 * parcel form is a single int marker, and CREATOR reads that marker back and returns a newly
 * constructed instance with the field defaults.
 */
package cg.ongsala.sala.ads.salaAds

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class BannerModal() : Parcelable {
    var appAdsType: String = ""
    var image: String = ""
    var callToActionButtonText: String? = ""
    /**
     * This is the private backing flag behind isCallToActionButtonShow(), so outside code can read
     * it but cannot set it.
     */
    private var isCallToActionButtonShow: Boolean = false
    var link: String? = ""

    fun isCallToActionButtonShow(): Boolean {
        return isCallToActionButtonShow
    }

    /**
     * The one int written here is the one read in createFromParcel, so both sides must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val VISIBILITY = "visibility"

        @JvmField
        val CREATOR: Parcelable.Creator<BannerModal> = object : Parcelable.Creator<BannerModal> {
            override fun createFromParcel(parcel: Parcel): BannerModal {
                parcel.readInt()
                return BannerModal()
            }

            override fun newArray(size: Int): Array<BannerModal?> {
                return arrayOfNulls<BannerModal>(size)
            }
        }
    }
}
