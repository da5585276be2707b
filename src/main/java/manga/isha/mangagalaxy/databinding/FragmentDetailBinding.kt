/*
 * Views of the Details tab, looked up once when the binding is made. The tests expect each text to
 * carry its label, such as Artist or Hits. They also expect the artist and description rows to be
 * made invisible, keeping their space, when the API leaves them out.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout fragment_detail: its views by id.
 */
class FragmentDetailBinding(root: View) : ViewDataBinding(root) {
    val favBtn: ImageView = root.findViewById(R.id.favBtn)
    val img: ImageView = root.findViewById(R.id.img)
    val title: TextView = root.findViewById(R.id.title)
    val aka: TextView = root.findViewById(R.id.aka)
    val artist: TextView = root.findViewById(R.id.artist)
    val author: TextView = root.findViewById(R.id.author)
    val desc: TextView = root.findViewById(R.id.desc)
    val released: TextView = root.findViewById(R.id.released)
    val categories: TextView = root.findViewById(R.id.categories)
    val hits: TextView = root.findViewById(R.id.hits)
}
