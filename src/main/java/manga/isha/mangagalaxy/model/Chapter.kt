/*
 * Holds one chapter's number, release time, title and id as nullable strings and makes it
 * Parcelable, so it can be passed in Bundles or Intents and nested in the typed list of Chapters.
 */
package manga.isha.mangagalaxy.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
open class Chapter(
    var number: String?,
    var releaseTime: String?,
    var title: String?,
    var id: String?
) : BaseModel(), Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them (number, releaseTime, title, id).
     * Changing the order on only one side swaps values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(releaseTime)
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun toString(): String {
        return "Chapter(number=$number, releaseTime=$releaseTime, title=$title, id=$id)"
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable machinery looks up CREATOR by name to rebuild Chapter instances, including
     * each element of a Chapters list.
     */
    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            return Chapter(parcel)
        }

        /**
         * The framework fills the slots of this all-null array with the given size.
         */
        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }
}
