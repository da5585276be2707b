/*
 * Gives every activity a graph whose view models live in the activity's own store, then has the
 * subclass inject itself from it.
 */
package manga.isha.mangagalaxy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import manga.isha.mangagalaxy.MangaStoreApplication
import manga.isha.mangagalaxy.di.InstanceComponent
import manga.isha.mangagalaxy.di.ViewModelHost

/**
 * Injects the activity, its view models scoped to the activity, before it is created.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun inject(injector: InstanceComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set for anything
        // that super.onCreate starts, such as fragment restoration.
        inject((application as MangaStoreApplication).instanceComponent(ViewModelHost.ActivityHost(this)))
        super.onCreate(savedInstanceState)
    }
}
