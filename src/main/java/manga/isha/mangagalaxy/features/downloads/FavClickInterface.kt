/*
 * Lets FavAdapter report a tapped entry and its position.
 */
package manga.isha.mangagalaxy.features.downloads

import manga.isha.mangagalaxy.model.BaseModel

interface FavClickInterface {
    fun onItemClick(key: BaseModel, pos: Int)
}
