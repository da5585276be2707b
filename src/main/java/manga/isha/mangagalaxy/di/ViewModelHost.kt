package manga.isha.mangagalaxy.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Wrapper object to enclose the types of host owner objects (activity or fragments) that the
 * viewModel provider can use to obtain a view model instance.
 */
sealed class ViewModelHost {
    /**
     * An activity host scopes view models to the activity, so fragments given it share instances.
     */
    data class ActivityHost(val activity: FragmentActivity) : ViewModelHost()
    data class FragmentHost(val fragment: Fragment) : ViewModelHost()
}
