/*
 * Views of a manga's detail screen: its toolbar, and the Details and Chapters tabs over viewpager,
 * which the tests wait on until its adapter is set.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import manga.isha.mangagalaxy.features.detail.DetailViewModel
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout fragment_detail_main: its views by id.
 */
class FragmentDetailMainBinding(root: View) : ViewDataBinding(root) {
    val backBtn: View = root.findViewById(R.id.backBtn)
    val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)
    val tabs: TabLayout = root.findViewById(R.id.tabs)
    val viewpager: ViewPager = root.findViewById(R.id.viewpager)
    /**
     * Starts null; nothing in this class reads it, so setting it changes no view.
     */
    var viewModel: DetailViewModel? = null
}
