/*
 * Wraps a nullable list of Chapter objects and parcels it as a typed list through Chapter.CREATOR.
 */
package manga.isha.mangagalaxy.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("CanBeParameter")
open class Chapters(
    var chapterList: List<Chapter>?
) : BaseModel(), Parcelable {
    /**
     * When chapterList was null, createTypedArrayList returns null. Otherwise Chapter's parcel
     * constructor rebuilds each element in the order it was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Chapter.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(chapterList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Chapters> {
        override fun createFromParcel(parcel: Parcel): Chapters {
            return Chapters(parcel)
        }

        override fun newArray(size: Int): Array<Chapters?> {
            return arrayOfNulls(size)
        }
    }
}
