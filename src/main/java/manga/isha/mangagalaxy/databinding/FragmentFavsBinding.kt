/*
 * Views of the favourites screen, each looked up once by id when the binding is made. A missing id
 * or a view of another type makes construction fail, and viewModel is only a holder that starts
 * null.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import manga.isha.mangagalaxy.features.downloads.FavViewModel
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout fragment_favs: its views by id.
 */
class FragmentFavsBinding(root: View) : ViewDataBinding(root) {
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val pullToRefresh: SwipeRefreshLayout = root.findViewById(R.id.pullToRefresh)
    val favsList: RecyclerView = root.findViewById(R.id.favsList)
    var viewModel: FavViewModel? = null
}
