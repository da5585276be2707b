/*
 * Shows a manga's chapters either as a list taken from the hosting HomeActivity or, when that list
 * is null or empty, as the source page in a web view. onCreateView reads the url, manga id and
 * favourites flag from the arguments that newInstance writes, then picks one of the two modes. A
 * tap on a list row comes back through onItemClick, which opens a SingleChapterFragment in the
 * parent fragment's container and puts it on the back stack. The adapter lives as long as the
 * fragment instance, and createList refills it.
 */
package manga.isha.mangagalaxy.features.detail

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator

import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.BaseFragment
import manga.isha.mangagalaxy.base.MangaBaseFragment
import manga.isha.mangagalaxy.databinding.FragmentChaptersBinding
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.features.CustomLinearLayoutManager
import manga.isha.mangagalaxy.features.HomeActivity
import manga.isha.mangagalaxy.model.BaseModel
import manga.isha.mangagalaxy.model.Chapter
import manga.isha.mangagalaxy.utils.transaction

class ChaptersFragment : MangaBaseFragment(), ChapterClickInterface {

    /**
     * Set in onCreateView, so it cannot be read before the view exists.
     */
    private lateinit var binding: FragmentChaptersBinding
    private var url: String = ""
    private var mangaId: String = ""
    /**
     * Passed on unchanged to each SingleChapterFragment opened from this list.
     */
    var isFromFavScreen: Boolean = false
    private var chapters: ArrayList<Chapter>? = null

    /**
     * The adapter is given this fragment as its callback, so row taps arrive in onItemClick.
     */
    private val adapter = ChapterAdapter(this)

    override fun onItemClick(key: BaseModel) {
        // This cast holds for taps from the adapter, which only holds Chapter items; any other
        // BaseModel would throw ClassCastException.
        val chapter = key as Chapter
        // A chapter whose id is null does nothing on click.
        if (chapter.id != null) {
            // When the parent is not a BaseFragment, the tap does nothing.
            val currentParentFragment = this.parentFragment as? BaseFragment
            if (currentParentFragment != null) {
                val fragment = SingleChapterFragment.newInstance(chapter.id.toString(), chapter.title.toString(), mangaId, isFromFavScreen)
                currentParentFragment.childFragmentManager.transaction {
                    // The fragment is added when the container is empty and replaces its current
                    // fragment otherwise; both use the class simple name as tag.
                    if (currentParentFragment.childFragmentManager.findFragmentById(R.id.container) == null) add(R.id.container, fragment, SingleChapterFragment::class.java.simpleName)
                    else replace(R.id.container, fragment, SingleChapterFragment::class.java.simpleName)
                    // With the back stack entry, pressing back returns to this chapter list.
                    addToBackStack(SingleChapterFragment::class.java.simpleName)
                    // Keeps the parent's record of its visible child in step with the transaction.
                    currentParentFragment.currentFragment = fragment
                }
            }
        }

    }

    override fun inject(injector: InstanceComponent) {
        injector.inject(this)
    }


    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chapters, container, false)
        binding.lifecycleOwner = this
        // Without arguments, url and mangaId stay empty and the flag stays false; with arguments,
        // a missing url or id throws at the !!.
        if (arguments != null) {
            url = requireArguments().getString("url")!!
            mangaId = requireArguments().getString(ARG_MANGA_ID)!!
            isFromFavScreen = requireArguments().getBoolean(is_From_Fav_Screen)
        }
        // Throws ClassCastException if the host activity is not a HomeActivity.
        val activity = activity as HomeActivity
        chapters = activity.chapterListInActivity
        var wasChapterListUsed = false
        // The list mode needs a non-null list with at least one chapter.
        if (chapters != null && chapters?.size != 0 && chapters?.isNotEmpty()!!) {
            wasChapterListUsed = true
            try {
                binding.chapterList.layoutManager  = CustomLinearLayoutManager(context)
                binding.chapterList.itemAnimator  = DefaultItemAnimator()
                binding.chapterList.adapter  = adapter
                createList(chapters!!)
            } catch (e: java.lang.Exception) {
                // A failure during list setup only shows a toast; the flag is already true, so the
                // web view fallback is not used.
                Toast.makeText(activity, "Ermm...please try again in a bit!", Toast.LENGTH_LONG).show()
            }
        }

        // without a chapter list, fall back to showing the source page in the web view
        if (!wasChapterListUsed) {
            if (url != null) {
                binding.chapterList.visibility  = View.GONE
                binding.webView.visibility  = View.VISIBLE
                binding.webView.loadUrl(url)
                val webSettings = binding.webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.builtInZoomControls = true
                binding.webView.canGoBack()
                binding.webView.setOnKeyListener(object : View.OnKeyListener {
                    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                        // Back is consumed only on key up and only while the page has history;
                        // otherwise false lets the back key through to the activity.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.action == KeyEvent.ACTION_UP && binding.webView.canGoBack()) {
                                binding.webView.goBack()
                                return true
                            }
                        }
                        return false
                    }
                })


                binding.webView.webViewClient = object : WebViewClient() {

                    @Suppress("OverridingDeprecatedMember")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        val uri = Uri.parse(url)
                        return handleUri(uri)
                    }

                    @TargetApi(Build.VERSION_CODES.N)
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        val uri = request.url
                        return handleUri(uri)
                    }

                    // Returning false keeps every url loading inside the web view itself
                    private fun handleUri(uri: Uri): Boolean {
                        // Every navigation is logged under the tag ContentValues.
                        Log.i("ContentValues", "Uri =$uri")
                        return false
                    }
                }

            } else {
                Toast.makeText(activity, "unique case in chapter", Toast.LENGTH_SHORT).show()
            }
        }
        return binding.root
    }

    private fun createList(chapterList: ArrayList<Chapter>) {
        // Clearing first means a repeated call replaces the rows instead of appending to them.
        adapter.items.clear()
        if (chapterList.size > 0) {
            adapter.items.addAll(chapterList)
        }
        // Redraws the whole list, since the change is not described row by row.
        adapter.notifyDataSetChanged()

    }

    companion object {
        /**
         * These keys are written by newInstance and read back in onCreateView, so both sides must
         * use the same strings.
         */
        private const val ARG_MANGA_ID: String = "manga_id"
        private const val is_From_Fav_Screen: String = "isFromFavScreen"

        /**
         *
         * @param url Request Url
         * @param mangaId manga id of the selected manga
         * @param isFromFavScreen whether the fragment was opened from the favourites screen
         * @return A new instance of fragment ChaptersFragment.
         */
        fun newInstance(
            url: String,
            mangaId: String,
            isFromFavScreen: Boolean
        ): ChaptersFragment {
            // Values go into the argument Bundle rather than fields, so the platform can restore
            // them when it recreates the fragment.
            val fragment = ChaptersFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString(ARG_MANGA_ID, mangaId)
            args.putBoolean(is_From_Fav_Screen, isFromFavScreen)
            fragment.arguments = args
            return fragment
        }
    }


}
