/*
 * Shows a two-column grid of manga and a title search that both open a detail screen. Data comes
 * either from the list cached on HomeActivity or from FeedViewModel's list LiveData, and
 * createPageListUsingCompleteList fills the adapter and builds the search dropdown in both cases.
 * Each list the observer receives is written back to HomeActivity.mainList, so a recreated view
 * can fill the adapter from that cache at once. Grid taps and search picks both push a
 * DetailMainFragment onto the parent fragment's child back stack. A dialog re-sorts the adapter's
 * items in place by title or by hits.
 */
package manga.isha.mangagalaxy.features.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator

import javax.inject.Inject

import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.BaseFragment
import manga.isha.mangagalaxy.base.MangaBaseFragment
import manga.isha.mangagalaxy.databinding.FragmentFeedBinding
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.features.CustomGridLayoutManager
import manga.isha.mangagalaxy.features.HomeActivity
import manga.isha.mangagalaxy.features.detail.DetailMainFragment
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.Manga
import manga.isha.mangagalaxy.network.MangaApi
import manga.isha.mangagalaxy.utils.transaction

/**
 * Acts as the adapter's ClickInterface, so grid taps arrive in onItemClick.
 */
class FeedFragment : MangaBaseFragment(), ClickInterface {

    private lateinit var binding: FragmentFeedBinding

    /**
     * Set on the first fill of the adapter. After that the observer only refreshes the activity's
     * cached list.
     */
    var isAPICalledOnce = false

    /**
     * Starts as the position passed to newInstance and is overwritten by each tap; it is passed to
     * DetailMainFragment and used as the scroll target when the list is filled.
     */
    private var mPos = 0

    @Inject
    lateinit var mangaApi: MangaApi

    /**
     * Holds the list last shown, or the activity's cache read in onCreateView.
     */
    private var retainedObject: List<Manga>? = null

    companion object {
        private const val ARG_CLICKED_POS = "clicked_pos"
        /**
         * The position goes into the arguments so it survives recreation; onCreateView copies it
         * into mPos.
         */
        fun newInstance(clickedPos: Int): FeedFragment {
            val fragment = FeedFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_CLICKED_POS, clickedPos)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: FeedViewModel
    private var mangaId = ""
    /**
     * Built once with the fragment and reused across view recreations, so its items must be
     * cleared before each fill.
     */
    private var adapter: FeedAdapter = FeedAdapter(this)

    /**
     * The model is cast to Manga, so any other BaseModel type throws here. Nothing happens unless
     * the parent is a BaseFragment. Otherwise the detail screen is added when the parent's
     * container is empty and replaces what is there when it is not, and the back stack entry lets
     * Back return to the feed.
     */
    override fun onItemClick(model: BaseModel, pos: Int) {
        mPos = pos
        binding.progressBar.visibility = View.VISIBLE
        mangaId = (model as Manga).i.toString()
        binding.progressBar.visibility = View.GONE
        (parentFragment as? BaseFragment)?.apply {
            val detailFragment = DetailMainFragment.newInstance(mPos, mangaId, false)
            childFragmentManager.transaction {
                if (childFragmentManager.findFragmentById(R.id.container) == null) {
                    add(R.id.container, detailFragment, DetailMainFragment::class.java.simpleName)
                } else {
                    replace(R.id.container, detailFragment, DetailMainFragment::class.java.simpleName)
                }
                addToBackStack(DetailMainFragment::class.java.simpleName)
                setCurrentFragment(detailFragment)
            }
        }
    }

    override fun inject(injector: InstanceComponent) {
        injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed, container, false)
        with(binding) {
            viewModel = this@FeedFragment.viewModel
            // Hands the injected API to the view model before getCompleteList is called further
            // down.
            this@FeedFragment.viewModel.mangaApi = mangaApi
            lifecycleOwner = this@FeedFragment
            (activity as AppCompatActivity).supportActionBar?.title = "A-fr"
            (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        "#174675"
                    )
                )
            )

            // Only stops the spinner; pulling does not reload any data.
            pullToRefresh.setOnRefreshListener {
                pullToRefresh.isRefreshing = false
            }
            // Shows the hidden search field, focuses it and asks for the keyboard.
            searchIcon.setOnClickListener {
                search.visibility = View.VISIBLE
                search.requestFocus()
                val mgr =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                mgr.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT)
            }

            // If setting up the grid throws, the user gets a toast and the list stays without an
            // adapter.
            try {
                list.layoutManager = CustomGridLayoutManager(context, 2)
                list.itemAnimator = DefaultItemAnimator()
                list.adapter = adapter
            } catch (e : Exception){Toast.makeText(activity, "Ermm...please try again in a bit!", Toast.LENGTH_LONG).show()}


            filterIcon.setOnClickListener {
                showDialogForFilter()
            }

        }

        arguments?.let {
            mPos = it.getInt(ARG_CLICKED_POS)
        }

        // The cast assumes the host is HomeActivity and throws otherwise.
        retainedObject = (activity as HomeActivity).mainList
        viewModel.getCompleteList()
        subscribeToCompleteList()
        // A null or empty cache leaves the grid to be filled by the observer; otherwise the grid
        // is filled straight from the cache.
        if ((retainedObject != null && retainedObject!!.isEmpty()) || retainedObject == null) {
            viewModel.getCompleteList()
        } else {
            createPageListUsingCompleteList(retainedObject!!)
            updateBtnColor((activity as HomeActivity).currentPage)
        }
        binding.paginationLayout.visibility = View.GONE


        return binding.root
    }

    private fun subscribeToCompleteList() {
        // Removing earlier observers first keeps repeated onCreateView calls from stacking several
        // observers on the same LiveData.
        viewModel.list.removeObservers(this)
        viewModel.list.observe(this, Observer {
            it?.let {
                // Only the first delivery fills the grid; later deliveries only refresh the
                // activity's cached list, so the order the user sorted is not overwritten.
                if (!isAPICalledOnce) {
                    it.manga?.let { manga -> createPageListUsingCompleteList(manga) }
                }
                (activity as HomeActivity).mainList = emptyList()
                (activity as HomeActivity).mainList = it.manga
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun createPageListUsingCompleteList(wholeList: List<Manga>) {
        // Setting the flag here also covers the cache path, so the observer will not refill the
        // grid afterwards.
        isAPICalledOnce = true
        with(binding) {
            progressBar.visibility = View.GONE
            progressText.visibility = View.GONE
        }
        retainedObject = wholeList
        adapter.items.run {
            // The list is ordered by hits, highest first. For example, h values 5, 12, 3 become
            // 12, 5, 3. A recreated view fills the adapter again, so it is cleared first.
            clear()
            addAll(wholeList.sortedByDescending { it.h })
        }
        setupDataInSearchBar(wholeList)
        // Both branches scroll to mPos, since mPos is 0 in the else branch.
        if (mPos != 0) {
            binding.list.smoothScrollToPosition(mPos)
        } else {
            binding.list.smoothScrollToPosition(0)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Titles map to their Manga for lookup on pick. With duplicate titles, the last one wins in
     * the map, but every copy still appears in the dropdown. A null title makes the !! below
     * throw.
     */
    private fun setupDataInSearchBar(wholeList: List<Manga>) {
        binding.search.setDropDownBackgroundResource(android.R.color.holo_green_dark)
        val mapOfNames: MutableMap<String?, Manga> = mutableMapOf()
        var list = ArrayList<String>()
        wholeList.forEach {
            mapOfNames[it.t] = it
            list.add(it.t!!)
        }
        val adapter =
            ArrayAdapter(activity, R.layout.view_search_dropdown_item, R.id.text1, list)
        binding.search.setAdapter(adapter)
        binding.search.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val mgr =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                mgr.hideSoftInputFromWindow(binding.search.windowToken, 0)
                binding.progressBar.visibility = View.VISIBLE
                val selection = parent.getItemAtPosition(position) as String
                binding.search.setText("" + selection)
                // Open the manga whose title was picked
                mapOfNames[selection]?.let { mangaId = it.i.toString() }
                binding.progressBar.visibility = View.GONE

                (parentFragment as? BaseFragment)?.apply {
                    val detailFragment = DetailMainFragment.newInstance(mPos, mangaId, false)
                    // Same add-or-replace and back stack steps as in onItemClick.
                    childFragmentManager.transaction {
                        if (childFragmentManager.findFragmentById(R.id.container) == null) {
                            add(
                                R.id.container,
                                detailFragment,
                                DetailMainFragment::class.java.simpleName
                            )
                        } else {
                            replace(
                                R.id.container,
                                detailFragment,
                                DetailMainFragment::class.java.simpleName
                            )
                        }
                        addToBackStack(DetailMainFragment::class.java.simpleName)
                        setCurrentFragment(detailFragment)
                    }
                }

            }
    }

    /**
     * No item starts checked (-1). The listener refers to dialog, which is assigned before show(),
     * so it is set by the time any choice is made.
     */
    private fun showDialogForFilter() {
        lateinit var dialog: AlertDialog
        val array =
            arrayOf<CharSequence>("A to Z", "Hits")
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle("Sort by :")
        builder.setSingleChoiceItems(array, -1) { _, which ->
            val item = array[which]
            Toast.makeText(activity, item, Toast.LENGTH_SHORT).show()
            binding.progressText.visibility = View.VISIBLE
            try {
                when {
                    // Sorts by title text, where a null title sorts as "null". For example, titles
                    // "b", "a", "c" become "a", "b", "c". distinct() then drops equal items while
                    // keeping the sorted order.
                    item == "A to Z" -> {
                        binding.progressText.text = "Sorting by : A to Z"
                        adapter.items.run {
                            if (size > 1) sortBy { manga -> manga.t.toString() }
                            val unique = distinct()
                            clear()
                            addAll(unique)
                        }
                        adapter.notifyDataSetChanged()
                        binding.list.smoothScrollToPosition(0)
                    }
                    // Highest hits first, for example 3, 12, 5 becomes 12, 5, 3, and then
                    // duplicates are dropped as in the A to Z branch.
                    item == "Hits" -> {
                        binding.progressText.text = "Sorting by :  Hits"
                        adapter.items.run {
                            if (size > 1) sortByDescending { manga -> manga.h }
                            val unique = distinct()
                            clear()
                            addAll(unique)
                        }
                        adapter.notifyDataSetChanged()
                        binding.list.smoothScrollToPosition(0)
                    }


                }
            } catch (e: Exception) {

            }
            // Runs even when sorting threw, because the catch above swallows every exception.
            dialog.dismiss()
        }
        dialog = builder.create()
        dialog.show()
    }

    /**
     * Each time the feed comes back to the foreground, the chapter list and manga object held by
     * the activity are reset.
     */
    override fun onResume() {
        (activity as HomeActivity).chapterListInActivity.clear()
        (activity as HomeActivity).mangaObjectInActivity = null
        super.onResume()
    }

    private fun updateBtnColor(page: Int) {

    }
}
