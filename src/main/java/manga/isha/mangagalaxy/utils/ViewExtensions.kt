/*
 * Shortcuts for typed view lookup and for inflating layouts into a ViewGroup.
 */
package manga.isha.mangagalaxy.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

fun <T : View> View.findView(@IdRes id: Int): T? {
    return findViewById(id)
}

fun ViewGroup.inflate(@LayoutRes res: Int, attachToSelf: Boolean = true): View {
    // With attachToSelf true, the inflater returns this ViewGroup, not the inflated layout's root.
    return LayoutInflater.from(context).inflate(res, this, attachToSelf)!!
}
