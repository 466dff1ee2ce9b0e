/*
 * Drives the splash screen: install applies the theme and hooks the decor hierarchy listener,
 * while setKeepOnScreenCondition stores the condition and swaps in a new pre-draw gate on the
 * content view.
 */
package app.splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.startup.ScreenCondition
import com.brivaro.app.MainActivity

class SplashScreenController(activity: MainActivity) : SplashScreenBase(activity) {

    var preDrawGate: PreDrawGate? = null
    val hierarchyListener = SplashHierarchyListenerImpl15(this, activity)

    override fun install() {
        val mainActivity = activity as MainActivity
        val theme = mainActivity.theme
        applyTheme(theme, TypedValue())
        (mainActivity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun setKeepOnScreenCondition(condition: ScreenCondition) {
        this.condition = condition
        val view = (activity as MainActivity).findViewById<View>(android.R.id.content)
        val viewTreeObserver = view.viewTreeObserver
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so the old gate is removed only from a live one.
        if (preDrawGate != null && viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawGate)
        }
        preDrawGate = PreDrawGate(this, view, 1)
        viewTreeObserver.addOnPreDrawListener(preDrawGate)
    }
}
