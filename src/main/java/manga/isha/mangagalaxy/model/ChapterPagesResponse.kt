package manga.isha.mangagalaxy.model

import android.os.Parcel
import android.os.Parcelable

open class ChapterPagesResponse(
    var images: List<List<Any>>?
) : BaseModel(), Parcelable {
    /**
     * The cast is unchecked, so the element types of the inner lists are never verified.
     * ChapterPage's class loader resolves any Parcelable values inside them. Null images come
     * back as null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readValue(ChapterPage::class.java.classLoader) as List<List<Any>>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(images)
    }

    override fun toString(): String {
        return "ChapterPagesResponse(chapterPages=$images)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChapterPagesResponse> {
        override fun createFromParcel(parcel: Parcel): ChapterPagesResponse {
            return ChapterPagesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChapterPagesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
