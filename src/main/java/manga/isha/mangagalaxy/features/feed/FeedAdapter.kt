/*
 * Shows manga entries in a RecyclerView, one inflated row per element of items, and passes row
 * taps to the callback given at construction. Binding writes a shortened title, c as text, and an
 * image that Picasso loads from a path built from im, or a fixed drawable when im is null. Nothing
 * here calls the notify methods, so whoever changes items must call them.
 */
package manga.isha.mangagalaxy.features.feed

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

class FeedAdapter(private val clickCallback: ClickInterface) : RecyclerView.Adapter<FeedAdapter.MyViewHolder>() {

    /**
     * Read both when binding and when a tap is handled, so it must match what the RecyclerView was
     * last notified of.
     */
    var items: MutableList<Manga> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(parent.inflate(R.layout.view_feed_item, false))
    }

    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val item = items[position]
        item.let {
            // Cleared first, so a reused holder does not keep another manga's title.
            holder.name.text = null
            it.t?.let {
                try {
                    // Long titles are cut to 24 characters
                    if (it.length > 24) {
                        // A 30-character title shows as its first 24 characters plus four dots, 28
                        // in all.
                        holder.name.text = item.t!!.substring(0, 24) + "...."
                    } else {
                        holder.name.text = item.t
                    }
                } catch (e: Exception) {

                }

            }
            holder.id.text = "${item.c}"
            item.im?.let {
                // ic_more shows while loading and on failure. A null im loads ic_placeholder
                // instead, so a recycled row gets a new image in both cases.
                Picasso.get().load("https://cdn.mangaeden.com/mangasimg/$it").placeholder(R.drawable.ic_more)
                    .error(R.drawable.ic_more).into(holder.img)
            }
                ?: Picasso.get().load(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.img)
        }

    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var name: TextView = view.findViewById(R.id.name)
        var id: TextView = view.findViewById(R.id.id)
        var img: ImageView = view.findViewById(R.id.img)
        var root: View = view.findViewById(R.id.root)

        init {
            // The whole row view listens, so a tap anywhere on the item reaches onClick.
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is read at click time, so it follows moves since the row was bound. A
            // row without one, while the list is refreshed, ignores the tap.
            if (adapterPosition != RecyclerView.NO_POSITION)
                clickCallback.onItemClick(items[adapterPosition], adapterPosition)

        }
    }

}
