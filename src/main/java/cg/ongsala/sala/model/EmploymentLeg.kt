/*
 * Holds a title, a description and a reading time, all nullable, and makes them Parcelable.
 * writeToParcel writes the three strings in order, and the Parcel constructor that CREATOR calls
 * reads them back in that same order.
 */
package cg.ongsala.sala.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class EmploymentLeg() : Parcelable
{
    var title: String? = null
    var description: String? = null
    var readingTime: String? = null

    // Fields are read in the order writeToParcel wrote them, so reordering either side would
    // silently swap values between fields.
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        description = parcel.readString()
        readingTime = parcel.readString()
    }

    constructor(
        title: String?,
        description: String?,
        readingTime: String?
    ) : this() {
        this.title = title
        this.description = description
        this.readingTime = readingTime
    }

    // Null fields survive the round trip, since Parcel.writeString accepts null and readString
    // returns it.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(readingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmploymentLeg> =
            object : Parcelable.Creator<EmploymentLeg> {
                override fun createFromParcel(parcel: Parcel): EmploymentLeg {
                    return EmploymentLeg(parcel)
                }

                override fun newArray(size: Int): kotlin.Array<EmploymentLeg?> {
                    return kotlin.arrayOfNulls(size)
                }
            }
    }
}
