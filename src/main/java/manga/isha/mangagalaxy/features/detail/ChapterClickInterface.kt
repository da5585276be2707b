/*
 * Callback for a tap on a chapter row; it receives that row's model.
 */
package manga.isha.mangagalaxy.features.detail

import manga.isha.mangagalaxy.model.BaseModel

interface ChapterClickInterface {
    fun onItemClick(key: BaseModel)
}
