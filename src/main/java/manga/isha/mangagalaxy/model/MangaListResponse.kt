/*
 * The catalogue as one response, each entry a Manga.
 */
package manga.isha.mangagalaxy.model

open class MangaListResponse(
    var manga: List<Manga>?
) : BaseModel()
