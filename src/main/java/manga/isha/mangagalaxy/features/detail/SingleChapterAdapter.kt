/*
 * Shows a chapter's pages in a RecyclerView, one image per row, loaded by Picasso into a
 * TouchImageView from a fixed CDN prefix joined to each page's image value. Callers fill or
 * replace items and must notify the adapter themselves, since nothing here triggers a refresh.
 */
package manga.isha.mangagalaxy.features.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.model.ChapterPage
import manga.isha.mangagalaxy.utils.inflate

class SingleChapterAdapter : RecyclerView.Adapter<SingleChapterAdapter.SingleChapterHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChapterHolder {
        return SingleChapterHolder(parent.inflate(R.layout.view_single_chapter_item, false))

    }

    /**
     * Returns items.size; the zero branch gives the same result for an empty list.
     */
    override fun getItemCount(): Int {
        if (items.size > 0) return items.size
        return 0
    }

    var items: MutableList<ChapterPage> = mutableListOf()
    override fun onBindViewHolder(holder: SingleChapterHolder, position: Int) {
        try {
            val item: ChapterPage = items[position]
            // Load failures reach the empty onError, and any exception while binding is swallowed,
            // so a missing page is never reported.
            Picasso.get().load("https://cdn.mangaeden.com/mangasimg/" + item.image)
                .into(holder.chapterImg, object : Callback {
                    override fun onSuccess() {

                    }

                    override fun onError(ex: Exception) {

                    }

                })
        } catch (e: Exception) {

        }
    }


    inner class SingleChapterHolder(view: View) : RecyclerView.ViewHolder(view) {
        var chapterImg: TouchImageView = view.findViewById(R.id.chapterImg)
        var root: View = view.findViewById(R.id.root)
    }
}
