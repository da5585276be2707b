/*
 * Looks up the home layout's views once, when the binding is made; construction fails if the
 * layout lacks one of these ids.
 */
package manga.isha.mangagalaxy.databinding

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import manga.isha.mangagalaxy.features.CustomViewPager
import androidx.databinding.ViewDataBinding
import manga.isha.mangagalaxy.R

/**
 * Binding of layout activity_home: its views by id.
 */
class ActivityHomeBinding(root: View) : ViewDataBinding(root) {
    val homeBottomNavigation: BottomNavigationView = root.findViewById(R.id.homeBottomNavigation)
    val splashView: LinearLayout = root.findViewById(R.id.splashView)
    /**
     * Holds three pages, one per bottom navigation item; the tests expect the splash gone and the
     * navigation visible once the splash is over.
     */
    val pager: CustomViewPager = root.findViewById(R.id.pager)
}
