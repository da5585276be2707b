/*
 * Made afresh by MangaStoreApplication.instanceComponent for each activity or screen, taking
 * MangaApi from ApplicationComponent and the bound ViewModelHost. BaseActivity and
 * MangaBaseFragment pass it to their subclass's inject, which calls the overload below for its own
 * type. Objects scoped @PerInstance live as long as this component.
 */
package manga.isha.mangagalaxy.di

import dagger.BindsInstance
import dagger.Component
import manga.isha.mangagalaxy.features.HomeActivity
import manga.isha.mangagalaxy.features.detail.ChaptersFragment
import manga.isha.mangagalaxy.features.detail.DetailFragment
import manga.isha.mangagalaxy.features.detail.DetailMainFragment
import manga.isha.mangagalaxy.features.detail.SingleChapterFragment
import manga.isha.mangagalaxy.features.downloads.FavsFragment
import manga.isha.mangagalaxy.features.feed.FeedFragment

/**
 * Graph of one activity or fragment (its ViewModelHost).
 */
@PerInstance
@Component(modules = [ViewModelModule::class], dependencies = [ApplicationComponent::class])
interface InstanceComponent {

    /**
     * Dagger picks the overload by static type, so each new injected screen needs its own method
     * here; going through a supertype would skip the subclass's fields.
     */
    fun inject(activity: HomeActivity)

    fun inject(fragment: FeedFragment)

    fun inject(fragment: ChaptersFragment)

    fun inject(fragment: DetailMainFragment)

    fun inject(fragment: DetailFragment)

    fun inject(fragment: SingleChapterFragment)

    fun inject(fragment: FavsFragment)

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        @BindsInstance
        fun host(host: ViewModelHost): Builder

        fun viewModelModule(viewModelModule: ViewModelModule): Builder

        fun build(): InstanceComponent
    }
}
