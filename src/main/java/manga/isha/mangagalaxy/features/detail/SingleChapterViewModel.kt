/*
 * Loads one chapter's pages through the assigned API in a coroutine and exposes them as LiveData.
 * getChapterPages awaits the request and passes the result to bindOnSuccess, which casts it and
 * posts it to chapterPagesResponse. A failed request or a failed cast is caught, and its message
 * is posted to error.
 */
package manga.isha.mangagalaxy.features.detail

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.experimental.launch
import manga.isha.mangagalaxy.base.BaseViewModel
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.ChapterPagesResponse
import manga.isha.mangagalaxy.model.MangaListResponse
import manga.isha.mangagalaxy.network.MangaApi

class SingleChapterViewModel : BaseViewModel() {

    /**
     * Must be set before getChapterPages is called; while it is null the call does nothing and
     * posts no error.
     */
    var mangaApi: MangaApi? = null
    val error = MutableLiveData<String>()
    val list = MutableLiveData<MangaListResponse>()
    val chapterPagesResponse = MutableLiveData<ChapterPagesResponse>()


    override fun bindOnSuccess(responseObject: BaseModel?) {
        chapterPagesResponse.postValue(responseObject as ChapterPagesResponse?)
    }
    override fun bindOnSuccess(list: MutableList<out BaseModel>) {
    }

    fun getChapterPages(id: String) {
        launch {
            try {
                mangaApi?.getChapterPages(id)?.await()?.let {
                    bindOnSuccess(it)
                }
            } catch (exception: Exception) {
                error.postValue(exception.message.toString())
            }
        }
    }
}
