/*
 * Runs one of two deferred actions chosen by kind, on a target and a flag fixed at construction.
 * Kind 0 finds the Activity behind a View and sets light or dark system bar appearance from the
 * flag. Every other kind creates a Koin scope for a Fragment, passing the flag through.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window

import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import org.koin.androidx.scope.createFragmentScope

/**
 * target must be a View for kind 0 and a Fragment for any other kind; a mismatch throws
 * ClassCastException.
 */
class StatusBarStyler(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val view = target as View
                var context: Context = view.context
                var activity: Activity? = null
                // Walk up the context wrappers to the hosting activity.
                while (true) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    // A Context that is neither an Activity nor a wrapper stops the walk, leaving
                    // activity null.
                    if (context !is ContextWrapper) {
                        break
                    }
                    context = context.baseContext
                }
                // With no Activity found, or no window, nothing is changed and the result is still
                // Unit.
                if (activity != null) {
                    val window: Window? = activity.window
                    if (window != null) {
                        // The compat controller takes window.insetsController from API 30 and the
                        // window path before.
                        val controller = WindowInsetsControllerCompat(window, view)
                        // true asks for light bar backgrounds, which draws the status and
                        // navigation bar icons dark; false does the reverse, and both bars always
                        // get the same setting.
                        controller.isAppearanceLightStatusBars = flag
                        controller.isAppearanceLightNavigationBars = flag
                    }
                }
                return Unit
            }
            else -> return (target as Fragment).createFragmentScope(flag)
        }
    }
}
