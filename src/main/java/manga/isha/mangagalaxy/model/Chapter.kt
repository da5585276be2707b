package manga.isha.mangagalaxy.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
open class Chapter(
    var a: String?,
    var b: String?,
    var c: String?,
    var d: String?
) : BaseModel(), Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them (a, b, c, d). Changing the order on
     * only one side swaps values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(a)
        parcel.writeString(b)
        parcel.writeString(c)
        parcel.writeString(d)
    }

    override fun toString(): String {
        return "Chapter(a=$a, b=$b, c=$c, d=$d)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcel unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            return Chapter(parcel)
        }

        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }
}
