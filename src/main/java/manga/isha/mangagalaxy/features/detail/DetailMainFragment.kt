/*
 * Shows one manga's detail screen. It reads a position, an id and an origin flag from its
 * arguments, asks the injected DetailViewModel to load the detail, and, once the detail LiveData
 * emits, fills a toolbar title and a two-tab pager of details and chapters. The back button puts
 * either a favourites list or a feed at the clicked position into the parent fragment's container,
 * depending on the origin flag. The loaded model and a chapter list built from its raw rows are
 * also stored on the hosting activity, so the host must be a HomeActivity.
 */
package manga.isha.mangagalaxy.features.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.BaseFragment
import manga.isha.mangagalaxy.base.MangaBaseFragment
import manga.isha.mangagalaxy.databinding.FragmentDetailMainBinding
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.features.HomeActivity
import manga.isha.mangagalaxy.features.downloads.FavsFragment
import manga.isha.mangagalaxy.features.feed.FeedFragment
import manga.isha.mangagalaxy.model.Chapter
import manga.isha.mangagalaxy.model.DetailResponse
import manga.isha.mangagalaxy.network.MangaApi
import manga.isha.mangagalaxy.utils.transaction
import javax.inject.Inject

class DetailMainFragment : MangaBaseFragment() {
    private lateinit var binding: FragmentDetailMainBinding

    /**
     * Filled from arguments and only needed for the feed branch of back navigation, where a null
     * value throws.
     */
    var clickedPos: Int? = null

    /**
     * Picks the back destination: true returns to FavsFragment, false to FeedFragment.
     */
    var isFromFavScreen = false

    var mangaId: String? = null
    /**
     * Latest emitted detail; cleared in onDestroy.
     */
    private var mModel: DetailResponse? = null

    override fun inject(injector: InstanceComponent) {
        injector.inject(this)
    }


    @Inject
    lateinit var mangaApi: MangaApi

    @Inject
    lateinit var viewModel: DetailViewModel

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_main, container, false)
        binding.viewModel = viewModel
        // The API is handed to the view model here, before getDetail is called below.
        viewModel.mangaApi = mangaApi
        // Needed so binding expressions that read LiveData update with this fragment's lifecycle.
        binding.lifecycleOwner = this

        val args = arguments
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, so clickedPos is non-null whenever
            // arguments exist.
            clickedPos = args.getInt(ARG_CLICKED_POS)
            mangaId = args.getString(ARG_MANGA_ID)
            isFromFavScreen = args.getBoolean(is_From_Fav_Screen)
        }


        // Throws if there were no arguments or no id; newInstance always supplies one.
        viewModel.getDetail(mangaId!!)
        subscribeToDetail()
        binding.backBtn.setOnClickListener {
            if (isFromFavScreen) {
                val fragment = parentFragment
                if (fragment is BaseFragment) {
                    fragment.run {
                        FavsFragment().also {
                            // Inside run the receiver is the parent, so this is the parent's child
                            // manager. It adds when the container is empty and replaces otherwise;
                            // the back stack entry lets system back return to this screen.
                            childFragmentManager.transaction {
                                if (childFragmentManager.findFragmentById(R.id.container) == null)
                                    add(R.id.container, it, FavsFragment::class.java.simpleName)
                                else
                                    replace(
                                        R.id.container,
                                        it,
                                        FavsFragment::class.java.simpleName
                                    )
                                addToBackStack(FavsFragment::class.java.simpleName)
                                fragment.setCurrentFragment(it)
                            }
                        }
                    }
                }
            } else {
                val fragment = parentFragment
                if (fragment is BaseFragment) {
                    fragment.run {
                        FeedFragment.newInstance(
                            clickedPos ?: throw NullPointerException()
                        ).also {
                            childFragmentManager.transaction {
                                if (childFragmentManager.findFragmentById(R.id.container) == null)
                                    add(R.id.container, it, FeedFragment::class.java.simpleName)
                                else
                                    replace(
                                        R.id.container,
                                        it,
                                        FeedFragment::class.java.simpleName
                                    )
                                addToBackStack(FeedFragment::class.java.simpleName)
                                setCurrentFragment(it)
                            }
                        }
                    }
                }
            }
        }

        return binding.root
    }


    private fun subscribeToDetail() {
        // Clearing first keeps repeated calls from stacking observers.
        viewModel.detail.removeObservers(this)
        viewModel.detail.observe(this, object : Observer<DetailResponse?> {
            override fun onChanged(response: DetailResponse?) {
                // The first emission only hands over to updateUI, whose observer does the
                // rendering; LiveData gives a newly added observer its latest value once active.
                updateUI()
            }
        })
    }

    private fun updateUI() {
        viewModel.detail.removeObservers(this)
        viewModel.detail.observe(this, object : Observer<DetailResponse?> {
            override fun onChanged(response: DetailResponse?) {
                // The cast throws ClassCastException if the host is not a HomeActivity.
                mModel = response
                (activity as HomeActivity).mangaObjectInActivity = mModel

                if (mModel?.title != null) {
                    try {
                        // Titles over 26 characters are cut. A 30-character title shows its first
                        // 26 plus "....". Any exception is swallowed and the previous title stays.
                        if ((mModel?.title?.length ?: throw NullPointerException()) > 26)
                            binding.toolbarTitle.text = mModel?.title?.substring(0, 26) + "...."
                        else
                            binding.toolbarTitle.text = mModel?.title
                    } catch (e: Exception) {

                    }
                }


                // Uses the manager that hosts this fragment and throws if it is detached. A fresh
                // adapter is built on every emission.
                val adapter =
                    ViewPagerAdapter(fragmentManager ?: throw NullPointerException())

                adapter.addFragment(
                    DetailFragment.newInstance(
                        mangaId ?: throw NullPointerException()
                    ), "Details"
                )


                val chapters = ArrayList<Chapter>()
                // A missing or empty chapter list leaves chapters empty.
                val list = mModel?.chapters ?: emptyList()

                // Each row is read by index 0 to 3, so a row shorter than four entries throws.
                if (mModel != null && mModel?.chapters != null && !mModel?.chapters!!.isEmpty()) {
                    for (row in list) {
                        // Without a third column the first one is used in its place
                        if (row[2] == null || row[2] == "null") {
                            // For example, the row a, b, null, d becomes Chapter(a, b, a, d).
                            chapters.add(
                                Chapter(
                                    row[0].toString(),
                                    row[1].toString(),
                                    row[0].toString(),
                                    row[3].toString()
                                )
                            )
                        } else {
                            chapters.add(
                                Chapter(
                                    row[0].toString(),
                                    row[1].toString(),
                                    row[2].toString(),
                                    row[3].toString()
                                )
                            )
                        }
                    }
                }
                (activity as HomeActivity).chapterListInActivity = chapters
                // mModel?.url.toString() yields the text "null" when the model or its url is null.
                adapter.addFragment(
                    ChaptersFragment.newInstance(
                        mModel?.url.toString(),
                        mangaId ?: throw NullPointerException(),
                        isFromFavScreen
                    ), "Chapters"
                )
                binding.viewpager.adapter = adapter
                // Tab labels come from the titles passed to addFragment, "Details" and "Chapters".
                binding.tabs.setupWithViewPager(binding.viewpager)
            }
        })
    }

    override fun onDestroy() {
        // Drops the response reference; the activity keeps its own copy.
        mModel = null
        super.onDestroy()

    }

    companion object {
        private const val ARG_CLICKED_POS = "clicked_pos"
        private const val ARG_MANGA_ID = "manga_id"
        private const val is_From_Fav_Screen = "isFromFavScreen"

        fun newInstance(
            position: Int,
            mangaId: String,
            isFromFavScreen: Boolean
        ) =
            DetailMainFragment().apply {
                // These keys must match the ones read in onCreateView.
                arguments = Bundle().apply {
                    putInt(ARG_CLICKED_POS, position)
                    putString(ARG_MANGA_ID, mangaId)
                    putBoolean(is_From_Fav_Screen, isFromFavScreen)
                }
            }
    }
}
