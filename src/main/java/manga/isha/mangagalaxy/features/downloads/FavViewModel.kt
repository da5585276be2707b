/*
 * Fetches one manga's details through the assigned API in a coroutine and posts them to detail, or
 * posts the exception message to error. bindOnSuccess posts only DetailResponse results and drops
 * any other type, so a result of another type posts nothing.
 */
package manga.isha.mangagalaxy.features.downloads

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.experimental.launch
import manga.isha.mangagalaxy.base.BaseViewModel
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.DetailResponse
import manga.isha.mangagalaxy.network.MangaApi

class FavViewModel : BaseViewModel() {

    /**
     * While this is null, getDetail returns without posting anything.
     */
    var mangaApi: MangaApi? = null
    val error = MutableLiveData<String>()
    val detail = MutableLiveData<DetailResponse>()
    override fun bindOnSuccess(responseObject: BaseModel?) {
        if (responseObject is DetailResponse)
            detail.postValue(responseObject)
    }

    fun getDetail(id: String) {
        launch {
            try {
                mangaApi?.getDetail(id)?.await()?.let {
                    bindOnSuccess(it)
                }
            } catch (exception: Exception) {
                error.postValue(exception.message.toString())
            }
        }
    }

    override fun bindOnSuccess(list: MutableList<out BaseModel>) {
    }
}
