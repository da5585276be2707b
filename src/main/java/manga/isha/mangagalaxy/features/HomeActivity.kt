package manga.isha.mangagalaxy.features

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlin.reflect.KClass
import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.BaseActivity
import manga.isha.mangagalaxy.base.BaseFragment
import manga.isha.mangagalaxy.databinding.ActivityHomeBinding
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.features.downloads.FavsFragment
import manga.isha.mangagalaxy.features.feed.FeedFragment
import manga.isha.mangagalaxy.features.more.MoreFragment
import manga.isha.mangagalaxy.model.Chapter
import manga.isha.mangagalaxy.model.DetailResponse
import manga.isha.mangagalaxy.model.Manga

/*
* activity for the main screen of the app,
* the screens are fragments, which get shown based on bottom navigation,
* the viewPager and bottom nav are setup here*/
class HomeActivity : BaseActivity() {
    private lateinit var adapter: HomePageAdapter
    private lateinit var binding: ActivityHomeBinding
    var doubleBackToExitPressedOnce = false
    var currentPage: Int = 0
    var mainList : List<Manga>? = null
    var mangaObjectInActivity: DetailResponse? = null
    var chapterListInActivity = ArrayList<Chapter>() //for the single Manga object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        binding.homeBottomNavigation.visibility = View.GONE  //this is later shown after splash screen finishes
        val splashView: LinearLayout = binding.splashView
        // setUpBottomNav only runs once the delay ends, so adapter, which is lateinit, must not be
        // read before then.
        splashView.postDelayed({
            splashView.visibility = View.GONE
            binding.homeBottomNavigation.visibility = View.VISIBLE
            setUpBottomNav()
        }, 5000) //splash screen is shown for 5 seconds
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear() //clear the bundle so that no state is restored on recreate
    }

    override fun inject(injector: InstanceComponent) {
        //nothing to inject
    }

    /*
    * This function sets up the three fragments in the activity in a view pager that will be hooked up to the bottom navigation*/
    private fun setUpBottomNav() {
        adapter = HomePageAdapter(supportFragmentManager)
        binding.pager.adapter = null //resetting the pager so that the ui can be reset
        binding.pager.adapter = adapter //setting up new ui
        // With three pages, a limit of 3 keeps every page alive when switching tabs. Only the
        // visible one is resumed, because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        binding.pager.offscreenPageLimit = 3
        binding.pager.setSwipeEnabled(false) //pages are only changed through the bottom nav

        /*
        * listeners for bottom nav*/
        try {
            binding.homeBottomNavigation.setOnNavigationItemSelectedListener { item ->
                binding.pager.currentItem = when (item.itemId) {
                    // These positions must match the order in HomePageAdapter.fragments, and an
                    // unknown menu id falls back to the first page.
                    R.id.home -> 0
                    R.id.download -> 1
                    R.id.more -> 2
                    else -> 0
                }
                // Returning true lets the bottom navigation show the tapped item as selected.
                true
            }
        } catch (e: Exception) {
        }
        binding.pager.addOnPageChangeListener(object : SimplePageChangeListener() {
            private var selectedPage = 0

            override fun onPageSelected(position: Int) {
                // Menu item index must equal pager position. selectedPage holds the previously
                // checked item so it can be unchecked.
                binding.homeBottomNavigation.menu.getItem(selectedPage).isChecked = false
                binding.homeBottomNavigation.menu.getItem(position).isChecked = true
                selectedPage = position
            }
        })
    }


    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(
            this,
            "Double tap to exit the app, use the back arrow at top of screen, to go to previous screen",
            Toast.LENGTH_LONG
        ).show()
        // The flag resets after 2000 ms, so only a second press within that window reaches
        // super.onBackPressed().
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /*
    * adaptor class for the three screens of the home page*/
   inner class HomePageAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        var primaryFragment: BaseFragment? = null //fragment currently shown by the pager
            private set

        /**
         * The order here defines each page's position.
         */
        val fragments: List<KClass<*>> = listOf(FeedFragment::class, FavsFragment::class, MoreFragment::class)

        override fun getItem(position: Int): Fragment {
            // getConstructor() needs a public no-argument constructor on every listed class, or
            // newInstance throws. The pager calls getItem only when no fragment for that position
            // exists yet.
            return BaseFragment.newInstance(fragments[position].java.getConstructor().newInstance() as Fragment)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            // This becomes null if the shown page is not a BaseFragment.
            primaryFragment = item as? BaseFragment
            super.setPrimaryItem(container, position, item)
        }

        override fun saveState(): Parcelable? {
            // No adapter state is saved, matching the cleared bundle in onSaveInstanceState.
            return null
        }
    }

    abstract class SimplePageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }
}
