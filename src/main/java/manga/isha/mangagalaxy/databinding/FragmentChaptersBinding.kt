/*
 * Views of the Chapters tab; the tests expect chapterList to be hidden and webView shown when a
 * manga has no chapter list.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout fragment_chapters: its views by id.
 */
class FragmentChaptersBinding(root: View) : ViewDataBinding(root) {
    val chapterList: RecyclerView = root.findViewById(R.id.chapterList)
    val webView: WebView = root.findViewById(R.id.webView)
}
