/*
 * Builds view models by reflection, so each must have a public no-argument constructor; otherwise
 * create throws.
 */
package manga.isha.mangagalaxy.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Creates any of the app's view models through its no-argument constructor.
 */
class ViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.newInstance()
    }
}
