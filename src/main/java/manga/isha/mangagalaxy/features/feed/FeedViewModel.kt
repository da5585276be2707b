/*
 * Fetches manga lists through mangaApi in coroutines and publishes the outcome as LiveData: a
 * response goes to list, and an exception's message goes to error. mangaApi must be set before
 * either fetch, and while it is null both calls do nothing.
 */
package manga.isha.mangagalaxy.features.feed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.experimental.launch
import manga.isha.mangagalaxy.base.BaseViewModel
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.MangaListResponse
import manga.isha.mangagalaxy.network.MangaApi

class FeedViewModel : BaseViewModel() {

    var mangaApi: MangaApi? = null

    val error = MutableLiveData<String>()
    val list = MutableLiveData<MangaListResponse>()

     fun getCompleteList(){
         launch {
             try {
                 mangaApi?.getCompleteList()?.await()?.let {
                     bindOnSuccess(it)
                 }
             }catch (e:Exception){
                 // postValue is used because the coroutine may run off the main thread. A null
                 // message posts the text null.
                 error.postValue(e.message.toString())
             }
         }
    }

    fun getListByPage(pageNumber: String?){
        launch {
            try {
                mangaApi?.getList(pageNumber)?.await()?.let {
                    bindOnSuccess(it)
                }
            }catch (e:Exception){
                error.postValue(e.message.toString())
            }
        }
    }

    override fun bindOnSuccess(responseObject: BaseModel?) {
        list.postValue(responseObject as MangaListResponse)
    }

    override fun bindOnSuccess(list: List<BaseModel>) {
    }
}
