/*
 * Shows a list of manga as rows with a shortened title, a count and a cover image, and reports
 * taps through the callback given to the constructor. The caller fills items, and onBindViewHolder
 * reads each entry as a Manga. The inner view holder reads the same items list when tapped and
 * passes the entry and its position back.
 */
package manga.isha.mangagalaxy.features.downloads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.Manga
import manga.isha.mangagalaxy.utils.inflate

class FavAdapter(private val clickCallback: FavClickInterface) : RecyclerView.Adapter<FavAdapter.MyViewHolder>() {

    /**
     * Every entry must be a Manga, because onBindViewHolder casts it and any other BaseModel
     * throws ClassCastException.
     */
    var items: MutableList<BaseModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(parent.inflate(R.layout.view_feed_item, false))
    }

    override fun getItemCount(): Int {
        return if (items.size > 0) items.size else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = items[position]
        val manga: Manga = model as Manga
        // When t is null the name stays empty, so a reused holder does not keep its earlier text.
        holder.name.text = null
        try {
            if (manga.t != null)
                // A title over 24 characters keeps its first 24 characters plus four dots, so a
                // 30-character title shows as 28 characters.
                if (manga.t!!.length > 24)
                    holder.name.text = manga.t!!.substring(0, 24) + "...."
                else holder.name.text = manga.t
        } catch (e: Exception) {
        }
        holder.id.text = manga.c.toString()
        if (manga.im != null)
            // The cover path in im is appended to the image host. ic_more shows while the image
            // loads and stays if loading fails, and entries without im show ic_placeholder
            // instead.
            Picasso.get().load("https://cdn.mangaeden.com/mangasimg/${manga.im}").placeholder(R.drawable.ic_more).error(R.drawable.ic_more).into(holder.img)
        else Picasso.get().load(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.img)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var name: TextView = view.findViewById(R.id.name)
        var id: TextView = view.findViewById(R.id.id)
        var img: ImageView = view.findViewById(R.id.img)
        var root: View = view.findViewById(R.id.root)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Reads the current adapter position at click time, so it follows later insertions and
            // removals. A row without one, while the list is refreshed, ignores the tap.
            if (adapterPosition != RecyclerView.NO_POSITION)
                clickCallback.onItemClick(items[adapterPosition], adapterPosition)
        }
    }
}
