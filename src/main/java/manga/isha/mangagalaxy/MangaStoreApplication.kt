/*
 * Builds the app-wide Dagger graph before any screen exists and, on request, a per-screen graph on
 * top of it. BaseActivity and MangaBaseFragment ask for the per-screen graph in their onCreate,
 * which the platform runs after Application.onCreate, so the lateinit field is set by then.
 */
package manga.isha.mangagalaxy

import android.app.Application
import manga.isha.mangagalaxy.di.ApplicationComponent
import manga.isha.mangagalaxy.di.DaggerApplicationComponent
import manga.isha.mangagalaxy.di.DaggerInstanceComponent
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.di.ViewModelHost

/**
 * Holds the application-wide graph; each screen builds its own InstanceComponent on top of it.
 */
class MangaStoreApplication : Application() {

    lateinit var applicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.builder().context(this).build()
        applicationComponent.inject(this)
    }

    /**
     * A graph whose view models live in the given host's store.
     */
    fun instanceComponent(host: ViewModelHost): InstanceComponent {
        // Every call builds a new component, so @PerInstance objects are never shared between two
        // hosts.
        return DaggerInstanceComponent.builder()
            .applicationComponent(applicationComponent)
            .host(host)
            .build()
    }
}
