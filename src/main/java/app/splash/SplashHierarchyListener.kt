/*
 * Watches children added to the activity's decor view and, once the system splash view appears
 * there, unregisters itself so later additions are no longer watched; removals are ignored.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView
import com.brivaro.app.MainActivity

/**
 * Clears the decor view's hierarchy listener once the system [SplashScreenView] is added.
 */
class SplashHierarchyListenerImpl15(
    val controller: SplashScreenController,
    val activity: MainActivity
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        // Any other child leaves the listener in place, so it keeps waiting for the splash view.
        if (child is SplashScreenView) {
            val insets = WindowInsetsBuilders.create().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        // no op
    }
}
