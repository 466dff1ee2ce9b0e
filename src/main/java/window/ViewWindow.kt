/*
 * Pairs a view with its optional window; insetsController is null when the window is null.
 */
package window

import android.view.View
import android.view.Window
import androidx.camera.core.impl.n_2

class ViewWindow(val v: View, val w: Window?) {

    val insetsController=w?.let{
        n_2(v, it)
    }
}
