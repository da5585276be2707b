/*
 * Gives every screen a graph whose view models live in the fragment's own store, so they last as
 * long as that fragment.
 */
package manga.isha.mangagalaxy.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import manga.isha.mangagalaxy.MangaStoreApplication
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.di.ViewModelHost

/**
 * A screen: injected, with its view models scoped to itself, before its view is made.
 */
abstract class MangaBaseFragment : Fragment() {

    abstract fun inject(injector: InstanceComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, when the fragment is attached, so requireActivity does not throw and
        // fields are set before onCreateView.
        inject((requireActivity().application as MangaStoreApplication).instanceComponent(ViewModelHost.FragmentHost(this)))
    }
}
