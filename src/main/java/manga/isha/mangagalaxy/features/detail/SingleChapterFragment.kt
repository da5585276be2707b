/*
 * Shows one chapter's pages in a scrolling list and lets the user add or remove the manga as a
 * favourite. onCreateView reads the values that newInstance packed into the arguments, wires the
 * injected view model and api, requests the chapter's pages and observes chapterPagesResponse.
 * Each non-null response is turned into ChapterPage rows in the adapter. Favourite state is kept
 * through SharedPrefManager and read back by checkFavoriteItem, while the back button puts a
 * DetailMainFragment into the parent fragment's container. The injected fields must be set before
 * onCreateView runs, since it reads them.
 */
package manga.isha.mangagalaxy.features.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator

import javax.inject.Inject

import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.BaseFragment
import manga.isha.mangagalaxy.base.MangaBaseFragment
import manga.isha.mangagalaxy.databinding.FragmentSingleChapterBinding
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.features.CustomLinearLayoutManager
import manga.isha.mangagalaxy.model.ChapterPage
import manga.isha.mangagalaxy.model.ChapterPagesResponse
import manga.isha.mangagalaxy.network.MangaApi
import manga.isha.mangagalaxy.utils.SharedPrefManager
import manga.isha.mangagalaxy.utils.transaction

class SingleChapterFragment : MangaBaseFragment() {

    private lateinit var binding: FragmentSingleChapterBinding
    @Inject
    lateinit var mangaApi : MangaApi
    /**
     * Set only from the arguments in onCreateView, so the fragment must be created through
     * newInstance before this or chapterId is read.
     */
    private lateinit var mangaId : String
    private lateinit var chapterId : String
    val sharedPreference = SharedPrefManager()

    private var adapter = SingleChapterAdapter()

    var name: String = "Chapter"
    companion object {
        private const val ARG_MODEL: String = "arg_model"
        private const val ARG_CHAPTER_ID: String = "arg_chapter_id"
        private const val ARG_CHAPTER_NAME: String = "arg_chapter_name"
        private const val ARG_MANGA_ID: String = "manga_id"
        private const val is_From_Fav_Screen: String = "isFromFavScreen"

        /**
         * Stores all four values in the arguments bundle, so Android keeps them when it recreates
         * the fragment and onCreateView can read them back.
         */
        fun newInstance(chapterId: String, chapterName: String,mangaId: String,isFromFavScreen : Boolean): SingleChapterFragment {
            return SingleChapterFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_CHAPTER_ID,chapterId)
                        putString(ARG_CHAPTER_NAME,chapterName)
                        putString(ARG_MANGA_ID,mangaId)
                        putBoolean(is_From_Fav_Screen,isFromFavScreen)

                    }
                }
        }
    }

    @Inject
    lateinit var viewModel: SingleChapterViewModel

    override fun inject(injector: InstanceComponent) {
        injector.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_chapter,container, false)
        binding.viewModel = viewModel
        // Hands the injected api to the view model before getChapterPages is called further down.
        viewModel.mangaApi = mangaApi
        binding.lifecycleOwner = this

        // Stays false when there are no arguments; the back button lambda captures this value.
        var isFromFavScreen = false
        arguments?.let {
            chapterId = it.getString(ARG_CHAPTER_ID)
            name = it.getString(ARG_CHAPTER_NAME)
            mangaId = it.getString(ARG_MANGA_ID)
            isFromFavScreen = it.getBoolean(is_From_Fav_Screen)
        }

        binding.backBtn.setOnClickListener {
            val fragment: Fragment? = parentFragment
            if (fragment is BaseFragment) {
                // Passes the same manga id and origin flag back, so the detail screen reopens for
                // this manga.
                val frag = DetailMainFragment.newInstance(0,mangaId,isFromFavScreen)
                fragment.childFragmentManager.transaction {
                    // An empty container gets an add and an occupied one gets a replace; both go
                    // on the back stack, so Back returns to this chapter.
                    if (fragment.childFragmentManager.findFragmentById(R.id.container) == null) {
                        add(
                            R.id.container,frag,
                            DetailMainFragment::class.java.simpleName
                        )
                    } else {
                        replace(
                            R.id.container,frag,
                            DetailMainFragment::class.java.simpleName
                        )
                    }
                    addToBackStack(DetailMainFragment::class.java.simpleName)
                    fragment.setCurrentFragment(frag)
                }
            }
        }
        // The click lambda captures this variable, and the Yes handler rewrites it. For example,
        // if the manga is not a favourite, the dialog asks to add it; after Yes, the id is stored,
        // the icon turns yellow, and the next dialog asks to remove it.
        var alertMsg = "Are you sure you want to add this Manga to favourites?"
        if (checkFavoriteItem(mangaId)){
            binding.favBtn.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_fav_yello))
            alertMsg = "Are you sure you want to remove this Manga to favourites?"
        }
        binding.favBtn.setOnClickListener {
            context?.let { context ->
                AlertDialog.Builder(context, R.style.MyDialogTheme)
                    .setTitle("Manga Galaxy")
                    .setMessage(alertMsg)
                    .setPositiveButton(
                        "Yes"
                    ) { dialog, which ->
                        if (checkFavoriteItem(mangaId)){
                            sharedPreference.removeFavorite(activity, mangaId)
                            binding.favBtn.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_fav))
                            alertMsg = "Are you sure you want to add this Manga to favourites?"

                        }
                        else{
                            sharedPreference.addFavorite(activity,mangaId)
                            binding.favBtn.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_fav_yello))
                            alertMsg = "Are you sure you want to remove this Manga to favourites?"
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel", null).setIcon(R.drawable.ic_fav_red).show()
            }
        }
        try {
            // A 30-character name shows its first 26 characters plus four dots; shorter names are
            // shown whole. Any exception is ignored and leaves the title unchanged.
            if (name.length > 26) {
                binding.toolbarTitle.text = name.substring(0,26) + "...."
            }
            else binding.toolbarTitle.text = name
        }  catch (e: Exception) {
        }
        // The request is made before subscribing; the LiveData observer still receives the latest
        // value once it becomes active.
        viewModel.getChapterPages(chapterId)
        subscribeToList()

        try {
            binding.chapterList.apply{
                itemAnimator = DefaultItemAnimator()
                // The qualifier is needed because a bare adapter inside apply would refer to the
                // RecyclerView's own property.
                adapter = this@SingleChapterFragment.adapter
                layoutManager = CustomLinearLayoutManager(this@SingleChapterFragment.context)
            }
        }
        catch (e: Exception) {
            Toast.makeText(activity, "Ermm...please try again in a bit!", Toast.LENGTH_LONG).show()
        }

        return binding.root
    }
    private fun subscribeToList(){
        // Removing this fragment's earlier observers first stops repeated onCreateView calls from
        // stacking observers that would rebuild the list more than once.
        viewModel.chapterPagesResponse.removeObservers(this)
        viewModel.chapterPagesResponse.observe(this, Observer {
            if (it != null){
                createList(it)
            }
        })
    }
    private fun createList(response: ChapterPagesResponse){
        val chapterPages = ArrayList<ChapterPage>()
        if (response.images?.isNotEmpty() == true){
            for (pageList in response.images!!){
                // The first four elements of each images entry become ChapterPage's four strings,
                // in order; an entry with fewer than four elements throws.
                chapterPages.add(ChapterPage(pageList[0].toString(),
                        pageList[1].toString(),
                        pageList[2].toString(),
                        pageList[3].toString()))
            }
        }
        // Clearing first makes a new response replace the pages shown. A response with no or null
        // images leaves the list empty.
        adapter.items.clear()

        if (chapterPages.size > 0){
            adapter.items.addAll(chapterPages)
        }
        adapter.notifyDataSetChanged()
        // addAll has already copied the pages into the adapter, so clearing this local list leaves
        // the shown pages as they are.
        chapterPages.clear()
    }


    override fun onDestroy() {
        adapter.items.clear()
        super.onDestroy()
    }

    /**
     * Scans the stored ids in order and stops at the first exact match; a null favourites list
     * returns false.
     */
    fun checkFavoriteItem(checkId: String): Boolean{
        var check = false
        val favorites = sharedPreference.getFavorites(context)
        if (favorites != null){
            for (id in favorites){
                if(id ==  checkId){
                    check = true
                    break
                }
            }
        }
        return check
    }


}
