/*
 * Declares HTTP endpoints for manga lists, details and chapter pages; each returns a Deferred that
 * is awaited for the parsed response.
 */
package manga.isha.mangagalaxy.network

import kotlinx.coroutines.experimental.Deferred
import manga.isha.mangagalaxy.model.ChapterPagesResponse
import manga.isha.mangagalaxy.model.DetailResponse
import manga.isha.mangagalaxy.model.MangaListResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The manga service interface as retrofit RestApi.
 */
interface MangaApi {

    @GET("list/0")
    fun getList(@Query("p") pageNumber: String?): Deferred<MangaListResponse>

    /**
     * Same path as getList but without the p parameter; Retrofit omits null query values, so
     * getList(null) sends this identical request.
     */
    @GET("list/0")
    fun getCompleteList(): Deferred<MangaListResponse>

    @GET("manga/{id}")
    fun getDetail(@Path("id") id: String): Deferred<DetailResponse>

    @GET("chapter/{id}")
    fun getChapterPages(@Path("id") chapterId: String): Deferred<ChapterPagesResponse>
}
