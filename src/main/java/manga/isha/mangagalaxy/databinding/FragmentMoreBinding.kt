/*
 * Views of the More page, its two texts, looked up once by id when the binding is made.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout fragment_more: its views by id.
 */
class FragmentMoreBinding(root: View) : ViewDataBinding(root) {
    val mgEdenLink: TextView = root.findViewById(R.id.mgEdenLink)
    val privPolicy: TextView = root.findViewById(R.id.privPolicy)
}
