/*
 * Holds one page entry as four nullable strings, of which only image has a descriptive name, and
 * makes it Parcelable by writing the strings in declaration order. ChapterPagesResponse passes
 * this class's loader when it reads its nested lists.
 */
package manga.isha.mangagalaxy.model

import android.os.Parcel
import android.os.Parcelable

open class ChapterPage(
    var a: String?,
    var image: String?,
    var c: String?,
    var d: String?
) : BaseModel(), Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them (a, image, c, d). A null string written
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Every field is written even when it is null, so the reader always consumes exactly four
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(a)
        parcel.writeString(image)
        parcel.writeString(c)
        parcel.writeString(d)
    }

    override fun toString(): String {
        return "ChapterPage(a=$a, image=$image, c=$c, d=$d)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable machinery finds CREATOR by name when it rebuilds ChapterPage objects.
     */
    companion object CREATOR : Parcelable.Creator<ChapterPage> {
        override fun createFromParcel(parcel: Parcel): ChapterPage {
            return ChapterPage(parcel)
        }

        /**
         * The framework fills this array of nulls.
         */
        override fun newArray(size: Int): Array<ChapterPage?> {
            return arrayOfNulls(size)
        }
    }
}
