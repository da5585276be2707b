/*
 * Views of a chapter's reading screen. In the tests chapterList holds the chapter's pages, each
 * row carrying a TouchImageView under chapterImg, and backBtn returns to the manga's detail
 * screen.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import manga.isha.mangagalaxy.features.detail.SingleChapterViewModel
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout fragment_single_chapter: its views by id.
 */
class FragmentSingleChapterBinding(root: View) : ViewDataBinding(root) {
    val backBtn: View = root.findViewById(R.id.backBtn)
    val favBtn: ImageView = root.findViewById(R.id.favBtn)
    val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)
    val chapterList: RecyclerView = root.findViewById(R.id.chapterList)
    var viewModel: SingleChapterViewModel? = null
}
