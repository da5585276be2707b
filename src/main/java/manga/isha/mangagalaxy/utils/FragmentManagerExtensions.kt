/*
 * Runs the caller's block on a new FragmentTransaction, then commits it in the same call.
 */
package manga.isha.mangagalaxy.utils

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.transaction(init: FragmentTransaction.() -> Unit): Unit {
    beginTransaction().run {
        init()
        commit()
    }
}
