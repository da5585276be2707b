package manga.isha.mangagalaxy.model

/**
 * One entry of the manga list: i id, t title, im image name, c categories, h hits.
 */
open class Manga(
    var i: String?,
    var t: String?,
    var im: String?,
    var c: List<String>?,
    var h: Int?
) : BaseModel()
