/*
 * Describes one interstitial ad: an image URL, a package-or-URL target and an ad type. As a
 * Parcelable it writes a single int marker, and CREATOR reads that int and returns a newly
 * constructed instance with the field defaults.
 */
package cg.ongsala.sala.ads.salaAds.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class InterstitialModal() : Parcelable {
    var appInterstitialImageUrl: String = ""
    var packageOrUrl: String = ""
    var appAdsType: String = ""

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        // This write must stay paired with the readInt in createFromParcel.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val VISIBILITY = "visibility"
        const val TIMESTAMP = "timestamp"

        @JvmField
        val CREATOR: Parcelable.Creator<InterstitialModal> = object : Parcelable.Creator<InterstitialModal> {
            override fun createFromParcel(parcel: Parcel): InterstitialModal {
                parcel.readInt()
                return InterstitialModal()
            }

            override fun newArray(size: Int): Array<InterstitialModal?> {
                return arrayOfNulls<InterstitialModal>(size)
            }
        }
    }
}
