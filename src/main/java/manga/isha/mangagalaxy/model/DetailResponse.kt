package manga.isha.mangagalaxy.model

/**
 * One manga's details. Each chapters row is [number, release time in unix seconds, title, id].
 */
open class DetailResponse(
    var title: String?,
    var image: String?,
    var artist: String?,
    var author: String?,
    var description: String?,
    var released: Int?,
    var categories: List<String>?,
    var hits: Int?,
    var url: String?,
    var chapters: List<List<Any?>>?
) : BaseModel()
