/*
 * Views of the home feed, looked up once by id. The tests expect search to show only after
 * searchIcon is tapped and filterIcon to open the sort dialog. They also expect progressText to
 * name the chosen order and list to hold one row per manga.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import manga.isha.mangagalaxy.features.feed.FeedViewModel
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout fragment_feed: its views by id.
 */
class FragmentFeedBinding(root: View) : ViewDataBinding(root) {
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val progressText: TextView = root.findViewById(R.id.progressText)
    val pullToRefresh: SwipeRefreshLayout = root.findViewById(R.id.pullToRefresh)
    val searchIcon: ImageView = root.findViewById(R.id.searchIcon)
    val filterIcon: ImageView = root.findViewById(R.id.filterIcon)
    val search: AutoCompleteTextView = root.findViewById(R.id.search)
    val list: RecyclerView = root.findViewById(R.id.list)
    val paginationLayout: View = root.findViewById(R.id.paginationLayout)
    /**
     * Starts null and is only a holder; nothing here reads it.
     */
    var viewModel: FeedViewModel? = null
}
