/*
 * Built once in MangaStoreApplication.onCreate with the Context bound through the builder;
 * NetworkModule's @Singleton providers make the whole process share one Retrofit and one MangaApi.
 */
package manga.isha.mangagalaxy.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import manga.isha.mangagalaxy.MangaStoreApplication
import manga.isha.mangagalaxy.network.MangaApi

/**
 * Application-wide graph; hands MangaApi on to every InstanceComponent.
 */
@Singleton
@Component(modules = [NetworkModule::class])
interface ApplicationComponent {

    /**
     * A dependent component can use only the bindings exposed by methods like this one; without
     * it, InstanceComponent would have no MangaApi.
     */
    fun provideMangaApi(): MangaApi

    fun inject(application: MangaStoreApplication)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun build(): ApplicationComponent
    }
}
