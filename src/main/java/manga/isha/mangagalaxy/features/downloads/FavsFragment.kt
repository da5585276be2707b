/*
 * Shows saved favourite manga in a two-column grid and opens a detail screen when one is tapped.
 * On each resume, the ids from SharedPrefManager are matched against the host HomeActivity's
 * mainList, sorted descending by h and loaded into a FavAdapter. A tap records the id, shows the
 * progress bar and asks FavViewModel for the detail. The detail observer then pushes
 * DetailMainFragment into the parent fragment's container, and the error observer shows a toast.
 * The injected mangaApi is handed to the view model in onCreateView, before any tap can start a
 * request.
 */
package manga.isha.mangagalaxy.features.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator

import javax.inject.Inject

import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.BaseFragment
import manga.isha.mangagalaxy.base.MangaBaseFragment
import manga.isha.mangagalaxy.databinding.FragmentFavsBinding
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.features.CustomGridLayoutManager
import manga.isha.mangagalaxy.features.HomeActivity
import manga.isha.mangagalaxy.features.detail.DetailMainFragment
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.DetailResponse
import manga.isha.mangagalaxy.model.Manga
import manga.isha.mangagalaxy.network.MangaApi
import manga.isha.mangagalaxy.utils.SharedPrefManager
import manga.isha.mangagalaxy.utils.transaction

class FavsFragment : MangaBaseFragment(), FavClickInterface {

    private lateinit var binding: FragmentFavsBinding

    @Inject
    lateinit var mangaApi: MangaApi

    @Inject
    lateinit var viewModel: FavViewModel

    /**
     * Set on every tap and read later by goToDetail, so the detail screen opens with the id of the
     * latest tap, not one taken from the response.
     */
    private var mangaId = ""

    private val adapter = FavAdapter(this)

    private val sharedPreference = SharedPrefManager()

    /**
     * The cast assumes the adapter only reports Manga items; any other BaseModel throws
     * ClassCastException here.
     */
    override fun onItemClick(model: BaseModel, pos: Int) {
        binding.progressBar.visibility = View.VISIBLE
        val manga = model as Manga
        viewModel.getDetail(manga.i.toString())
        mangaId = manga.i.toString()
    }

    override fun inject(injector: InstanceComponent) {
        injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favs, container, false)
        binding.viewModel = viewModel
        // The view model gets the API here, which must happen before onItemClick calls getDetail.
        viewModel.mangaApi = mangaApi
        binding.lifecycleOwner = this
        // Pulling to refresh only clears the spinner and does not reload the list.
        binding.pullToRefresh.setOnRefreshListener {
            binding.pullToRefresh.isRefreshing = false
        }
        subscribeToDetail()
        return binding.root
    }

    /**
     * Keeps mainList's order and only the manga whose i equals a saved id, so ids ["5", "9"] keep
     * just the manga with i "5" or "9".
     */
    fun List<Manga>.findFavItems(favoriteIds: List<String>): List<Manga> {
        return this.filter { manga ->
            favoriteIds.any { it == manga.i }
        }
    }

    private fun subscribeToDetail() {
        // These observers use the fragment as owner, so they survive view recreation; removing
        // them first stops each onCreateView from adding a duplicate.
        viewModel.detail.removeObservers(this)
        viewModel.detail.observe(this, Observer { response ->
            if (response != null) {
                // Consumed, so that a recreated view's observer does not open it again.
                viewModel.detail.value = null
                goToDetail(response)
            }
        })
        viewModel.error.removeObservers(this)
        viewModel.error.observe(this, Observer { message ->
            if (message != null) {
                // Cleared for the same reason as the detail value, so an old error does not toast
                // again.
                viewModel.error.value = null
                binding.progressBar.visibility = View.GONE
                Toast.makeText(activity, "Ermm...please try again in a bit!", Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun goToDetail(detailResponse: DetailResponse) {
        binding.progressBar.visibility = View.GONE
        (parentFragment as? BaseFragment)?.let {
            val fragment = DetailMainFragment.newInstance(0, mangaId, true)
            it.childFragmentManager.transaction {
                // An empty container gets an add and an occupied one a replace; either way the
                // back-stack entry lets Back return to the list.
                if (it.childFragmentManager.findFragmentById(R.id.container) == null) add(
                    R.id.container,
                    fragment,
                    DetailMainFragment::class.java.simpleName
                )
                else replace(
                    R.id.container,
                    fragment,
                    DetailMainFragment::class.java.simpleName
                )
                addToBackStack(DetailMainFragment::class.java.simpleName)
                it.setCurrentFragment(fragment)
            }

        }
    }

    override fun onResume() {
        super.onResume()

        // Null saved favourites only show a toast. If no saved id matches, the list is emptied.
        sharedPreference.getFavorites(activity)?.let {
            val mainList = (activity as HomeActivity).mainList
            val favsList = mainList?.findFavItems(it)
            // The grid and adapter are reattached on every resume; a failure only toasts, and the
            // list is still filled below.
            try {
                binding.favsList.layoutManager = CustomGridLayoutManager(context, 2)
                binding.favsList.itemAnimator = DefaultItemAnimator()
                binding.favsList.adapter = adapter
            } catch (e: Exception) {
                Toast.makeText(
                    activity,
                    "Ermm...please try again in a bit!",
                    Toast.LENGTH_LONG
                ).show()
            }
            binding.progressBar.visibility = View.GONE
            // Clearing first keeps repeated resumes from duplicating rows; a null mainList leaves
            // the list empty.
            adapter.items.clear()
            if (!favsList.isNullOrEmpty()) {
                adapter.items.addAll(favsList.sortedByDescending { i -> i.h })
            }
            adapter.notifyDataSetChanged()

        } ?: Toast.makeText(activity, "No favs so far!!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Emptying the items here means a reused adapter starts blank.
     */
    override fun onDestroy() {
        adapter.items.clear()
        super.onDestroy()
    }
}
