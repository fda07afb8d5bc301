/*
 * Holds one EnglishClub record, with ten nullable string fields and a visibility flag, and makes
 * it Parcelable. writeToParcel writes the ten strings and then one byte. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order.
 */
package cg.ongsala.sala.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class EnglishClub() : Parcelable {
    var id: String? = null
    var area: String? = null
    var address: String? = null
    var arrondissement: String? = null
    var city: String? = null
    var club: String? = null
    var horaire: String? = null
    var tel: String? = null
    var tel2: String? = null
    var logo: String? = null
    var isVisibility: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        area = parcel.readString()
        address = parcel.readString()
        arrondissement = parcel.readString()
        city = parcel.readString()
        club = parcel.readString()
        horaire = parcel.readString()
        tel = parcel.readString()
        tel2 = parcel.readString()
        logo = parcel.readString()
        // Any nonzero byte reads back as true, while writeToParcel only ever writes 1 or 0.
        isVisibility = parcel.readByte() != 0.toByte()
    }

    /**
     * The order here must match the Parcel constructor field for field. A new field has to go in
     * at the same position on both sides, or later fields would read the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(area)
        dest.writeString(address)
        dest.writeString(arrondissement)
        dest.writeString(city)
        dest.writeString(club)
        dest.writeString(horaire)
        dest.writeString(tel)
        dest.writeString(tel2)
        dest.writeString(logo)
        dest.writeByte(if (isVisibility) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnglishClub> =
            object : Parcelable.Creator<EnglishClub> {
                override fun createFromParcel(parcel: Parcel): EnglishClub {
                    return EnglishClub(parcel)
                }

                override fun newArray(size: Int): Array<EnglishClub?> {
                    return arrayOfNulls<EnglishClub>(size)
                }
            }
    }
}
