/*
 * Builds the More screen: it inflates a data-bound layout, gives the host activity's action bar a
 * fixed title and colour, and turns two underlined text views into links that open web pages in a
 * browser through ACTION_VIEW intents.
 */
package manga.isha.mangagalaxy.features.more

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.base.MangaBaseFragment
import manga.isha.mangagalaxy.databinding.FragmentMoreBinding
import manga.isha.mangagalaxy.di.InstanceComponent

class MoreFragment : MangaBaseFragment() {

    private lateinit var binding: FragmentMoreBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToParent lets the fragment manager add the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false)
        binding.lifecycleOwner = this

        (activity as AppCompatActivity).run {
            // The cast requires the host to be an AppCompatActivity, and when supportActionBar is
            // null both calls are skipped.
            supportActionBar?.title = "A-fr"
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(Color.parseColor("#174675"))
            )
        }

        with(binding) {
            // Assigning paintFlags replaces any flags the view already had, leaving only the
            // underline.
            mgEdenLink.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            mgEdenLink.setOnClickListener {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mangaeden.com"))
                startActivity(browserIntent)
            }

            privPolicy.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            privPolicy.setOnClickListener {
                val browserIntent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app-privacy.example/policy/home")
                    )
                startActivity(browserIntent)
            }
        }

        return binding.root
    }

    /**
     * This is empty because the fragment takes nothing from the injector.
     */
    override fun inject(injector: InstanceComponent) {
    }
}
