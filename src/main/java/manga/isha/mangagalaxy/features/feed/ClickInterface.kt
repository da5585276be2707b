/*
 * Receives a tapped row's item and its adapter position.
 */
package manga.isha.mangagalaxy.features.feed

import manga.isha.mangagalaxy.model.BaseModel

interface ClickInterface {

    fun onItemClick(key: BaseModel, pos: Int)
}
