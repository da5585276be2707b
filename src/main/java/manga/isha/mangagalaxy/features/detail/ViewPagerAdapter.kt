/*
 * Keeps two parallel lists that addFragment grows together, so one position indexes both a tab's
 * fragment and its title. Tabs should be added before the adapter is set on a ViewPager, since
 * ViewPager throws when the count changes without notifyDataSetChanged. Only the current page is
 * resumed.
 */
package manga.isha.mangagalaxy.features.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The tabs of a manga's detail screen, in the order they are added.
 */
class ViewPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
