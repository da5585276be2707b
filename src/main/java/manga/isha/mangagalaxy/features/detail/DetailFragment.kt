/*
 * Shows the details of one manga and lets the user mark it as a favourite. The manga id comes from
 * the fragment arguments, and the displayed model is read from the hosting HomeActivity. Each text
 * view gets a bold label followed by a value, or is hidden when that value is null, empty or zero.
 * The heart button opens a confirmation dialog. On Yes it adds or removes the id through
 * SharedPrefManager, swaps the icon and rewrites the dialog message. checkFavoriteItem reads the
 * stored list both when the view is built and when Yes is pressed, so each toggle follows the
 * state saved at that moment.
 */
package manga.isha.mangagalaxy.features.detail

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.squareup.picasso.Picasso
import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.MangaBaseFragment
import manga.isha.mangagalaxy.databinding.FragmentDetailBinding
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.features.HomeActivity
import manga.isha.mangagalaxy.model.DetailResponse
import manga.isha.mangagalaxy.utils.SharedPrefManager

class DetailFragment : MangaBaseFragment() {
    val sharedPreference: SharedPrefManager = SharedPrefManager()
    /**
     * Taken from the activity each time the view is created and cleared again in onDestroy.
     */
    private var mModel: DetailResponse? = null
    private lateinit var binding: FragmentDetailBinding
    /**
     * Assigned only from the arguments in onCreateView; reading a lateinit property before it is
     * assigned throws.
     */
    private lateinit var mangaId: String

    override fun inject(injector: InstanceComponent) {
        injector.inject(this)
    }

    companion object {
        private const val ARG_MANGA_ID = "manga_id"
        private const val ARG_MODEL = "arg_model"

        /**
         * Passes the id through the arguments Bundle, so it is stored under ARG_MANGA_ID and read
         * back in onCreateView.
         */
        fun newInstance(mangaId: String): DetailFragment {
            val detailFragment = DetailFragment()
            val bundle = Bundle()
            bundle.putString(ARG_MANGA_ID, mangaId)
            detailFragment.arguments = bundle
            return detailFragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false)
        binding.lifecycleOwner = this

        val args = arguments
        if (args != null) {
            mangaId = args.getString(ARG_MANGA_ID)
        }

        // The click listener captures this var, so any reassignment inside the Yes handler changes
        // the message shown on the next click.
        var alertMsg = "Are you sure you want to add this Manga to favourites?"
        // Starts the button in the filled state when the id is already saved.
        if (checkFavoriteItem(mangaId)) {
            binding.favBtn.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_fav_red))
            alertMsg = "Are you sure you want to remove this Manga to favourites?"
        }

        // The current favourite state is checked again inside the Yes handler, so the action
        // follows the stored list rather than the state when the view was built.
        binding.favBtn.setOnClickListener {
            context?.let { context ->
                AlertDialog.Builder(context, R.style.MyDialogTheme)
                    .setTitle("Manga Galaxy")
                    .setMessage(alertMsg)
                    .setPositiveButton("Yes", { dialog, which ->

                        if (checkFavoriteItem(mangaId)) {
                            sharedPreference.removeFavorite(activity, mangaId)
                            binding.favBtn.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_fav))
                            alertMsg = "Are you sure you want to add this Manga to favourites?"
                        } else {
                            sharedPreference.addFavorite(activity, mangaId);
                            binding.favBtn.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_fav_red))
                            alertMsg = "Are you sure you want to remove this Manga to favourites?"
                        }
                        dialog.dismiss()

                    })
                    .setNegativeButton("Cancel", null)
                    .setIcon(R.drawable.ic_fav_red)
                    .show()
            }
        }

        // The cast requires the fragment to be hosted by HomeActivity; any other host throws a
        // ClassCastException.
        mModel = (activity as HomeActivity).mangaObjectInActivity
        val wm = activity?.windowManager
        val display = wm?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // On a 1080 by 1920 display, the cover is resized to 1080 by 480.
        val width = size.x
        val height = size.y

        // Cover image spans the screen width and a quarter of its height
        if (mModel?.image != null) {
            // The model's image value is appended to a fixed base path to form the load URL.
            Picasso.get().load("https://cdn.mangaeden.com/mangasimg/" + mModel?.image).resize(width, height / 4).into(binding.img)
        } else {
            Picasso.get().load(R.drawable.ic_placeholder_red).error(R.drawable.ic_placeholder_red).into(binding.img)
        }

        binding.title.text = mModel?.title
        // The alternate-title view is hidden no matter what the model holds.
        binding.aka.visibility = View.GONE

        // INVISIBLE keeps the view's layout space, unlike GONE, so the rows below do not shift up.
        if (mModel?.artist != null && "" != mModel?.artist) {
            binding.artist.text = TextUtils.concat(getBoldString("Artist: "), " ", mModel?.artist)
        } else {
            binding.artist.visibility = View.INVISIBLE
        }

        if (mModel?.author != null && "" != mModel?.author) {
            binding.author.text = TextUtils.concat(getBoldString("Author: "), " ", mModel?.author)
        } else {
            binding.author.visibility = View.INVISIBLE
        }

        // Only the two entities replaced below are handled; any other HTML entity stays in the
        // text as written.
        if (mModel?.description != null && "" != mModel?.description) {
            // &quot; becomes a space, not a quote mark, while &#039; becomes an apostrophe.
            val description = mModel?.description?.replace("&quot;", " ")?.replace("&#039;", "'")
            binding.desc.text = TextUtils.concat(getBoldString("Description: "), " $description")
        } else {
            binding.desc.visibility = View.INVISIBLE
        }

        // A release year of 0 is treated the same as a missing one.
        if (mModel?.released != null && mModel?.released != 0) {
            binding.released.text = TextUtils.concat(getBoldString("Released: "), " ", mModel?.released.toString())
        } else {
            binding.released.visibility = View.INVISIBLE
        }

        // The text is the categories value's own toString output, with no further formatting.
        if (mModel?.categories != null && mModel?.categories!!.isNotEmpty()) {
            binding.categories.text = TextUtils.concat(getBoldString("Category: "), " ", mModel?.categories.toString())
        } else {
            binding.categories.visibility = View.INVISIBLE
        }

        if (mModel?.hits != null && mModel?.hits != 0) {
            binding.hits.text = TextUtils.concat(getBoldString("Hits: "), " ", mModel?.hits.toString())
        } else {
            binding.hits.visibility = View.INVISIBLE
        }

        binding.hits.text = TextUtils.concat(getBoldString("Hits: "), " ", mModel?.hits.toString())
        return binding.root
    }

    /**
     * The span covers the whole input. A flags value of 0 gives the span no inclusive or exclusive
     * behaviour at its edges.
     */
    private fun getBoldString(input: String): SpannableString {
        val str = SpannableString(input)
        str.setSpan(StyleSpan(Typeface.BOLD), 0, input.length, 0)
        return str
    }

    /**
     * Scans the saved ids in order and stops at the first match. A null list, or one without the
     * id, yields false.
     */
    fun checkFavoriteItem(checkId: String): Boolean {
        var check = false
        val favorites: MutableList<String>? = sharedPreference.getFavorites(context)
        if (favorites != null) {
            for (id in favorites) {
                if (id == checkId) {
                    check = true
                    break
                }
            }
        }
        return check
    }

    /**
     * Drops the reference to the activity-supplied model before the base class finishes
     * destruction.
     */
    override fun onDestroy() {
        mModel = null
        super.onDestroy()
    }
}
