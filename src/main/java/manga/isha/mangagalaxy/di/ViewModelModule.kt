package manga.isha.mangagalaxy.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import manga.isha.mangagalaxy.features.detail.DetailViewModel
import manga.isha.mangagalaxy.features.detail.SingleChapterViewModel
import manga.isha.mangagalaxy.features.downloads.FavViewModel
import manga.isha.mangagalaxy.features.feed.FeedViewModel

/**
 * Module that can construct instances of [ViewModel] specific to the activity/fragment that
 * is host to them.
 *
 * The caller Object has to prove that it provides a means to get the Host owner of the viewModel, by
 * including this component in the list of dependencies of its component.
 *
 * Example from a Fragment below.
 *
 * ```
 *     @FragmentScope
 *     @Component(
 *         modules = [ViewModelModule::class],
 *         dependencies = [
 *             InstanceComponent::class
 *         ]
 *     )
 *     interface FragmentComponent {
 *
 *         fun inject(fragment: SampleFragment)
 *     }
 *
 *     @Module
 *     class SampleFragmentModule(private val fragment: SampleFragment) {
 *
 *         @Provides
 *         @FragmentScope
 *         fun provideViewModelHost(): ViewModelHost = ViewModelHost.FragmentHost(fragment)
 *     }
 * ```
 *
 * After proving that the fragment has the necessary provider, the viewModel instance type should be
 * provided by the ViewModelModule before it can be injected in any other class.
 */
@Module
object ViewModelModule {
    @PerInstance
    @Provides
    @JvmStatic
    internal fun provideViewModelProvider(host: ViewModelHost, factory: ViewModelFactory): ViewModelProvider {
        // The host picks the ViewModelStore. Activity-hosted view models live until the activity
        // finishes, and fragment-hosted ones live until that fragment is gone. The when has no
        // else because ViewModelHost is sealed, so a new host type must be handled here.
        return when (host) {
            is ViewModelHost.ActivityHost -> ViewModelProviders.of(host.activity, factory)
            is ViewModelHost.FragmentHost -> ViewModelProviders.of(host.fragment, factory)
        }
    }

    @PerInstance
    @Provides
    @JvmStatic
    internal fun provideFeedViewModel(viewModelProvider: ViewModelProvider): FeedViewModel {
        // get returns the instance already kept in the host's store for this class and uses the
        // factory only on the first request. This means configuration changes and repeated
        // injection reuse one view model.
        return viewModelProvider.get(FeedViewModel::class.java)
    }

    @PerInstance
    @Provides
    @JvmStatic
    internal fun provideSingleChapterViewModel(viewModelProvider: ViewModelProvider): SingleChapterViewModel {
        // Like the feed view model, this is shared with any other class asking the same host's
        // store for it.
        return viewModelProvider.get(SingleChapterViewModel::class.java)
    }

    @PerInstance
    @Provides
    @JvmStatic
    internal fun provideFavViewModel(viewModelProvider: ViewModelProvider): FavViewModel {
        return viewModelProvider.get(FavViewModel::class.java)
    }

    @PerInstance
    @Provides
    @JvmStatic
    internal fun provideDetailViewModel(viewModelProvider: ViewModelProvider): DetailViewModel {
        return viewModelProvider.get(DetailViewModel::class.java)
    }
}
