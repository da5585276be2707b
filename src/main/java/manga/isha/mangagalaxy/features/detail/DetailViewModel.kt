/*
 * Fetches one detail record through MangaApi on a coroutine and publishes either the
 * DetailResponse or an error message through LiveData for observers; mangaApi must be assigned
 * before getDetail is called.
 */
package manga.isha.mangagalaxy.features.detail

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.experimental.launch
import manga.isha.mangagalaxy.base.BaseViewModel
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.DetailResponse
import manga.isha.mangagalaxy.network.MangaApi

class DetailViewModel : BaseViewModel() {

    val error = MutableLiveData<String>()
    val detail = MutableLiveData<DetailResponse>()
    /**
     * While this is null, getDetail posts nothing at all, neither detail nor error.
     */
    var mangaApi: MangaApi? = null


    override fun bindOnSuccess(list: List<BaseModel>) {

    }

    override fun bindOnSuccess(responseObject: BaseModel?) {
        if (responseObject is DetailResponse) {
            detail.postValue(responseObject)
        }
    }

    fun getDetail(id: String) {
        launch {
            try {

                mangaApi?.getDetail(id)
                    ?.await()?.let {
                    bindOnSuccess(it)

                }

            } catch (e: Exception) {
                // A null exception message is posted as the text "null".
                error.postValue(e.message.toString())
            }

        }
    }
}
