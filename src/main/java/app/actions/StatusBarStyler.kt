package app.actions

import Y1.B2_2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window

import androidx.core.view.E_2
import androidx.core.view.M0_2
import androidx.core.view.N0
import androidx.fragment.app.Fragment

import org.koin.androidx.scope.createFragmentScope

/**
 * Kind 0 sets the window bar style of the activity hosting the target view; any other kind creates
 * a fragment scope from target.
 */
class StatusBarStyler(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : Kb.a_2 {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val view = target as View
                var context: Context = view.context
                var activity: Activity? = null
                // Walk up the context wrappers to the hosting activity.
                while (true) {
                    // Stops at the first Activity; a context that is not a ContextWrapper cannot
                    // be unwrapped further, and then nothing is changed.
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    if (context !is ContextWrapper) {
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    val window: Window? = activity.window
                    if (window != null) {
                        val keyboardController = E_2(view)
                        val controller: B2_2
                        if (Build.VERSION.SDK_INT >= 30) {
                            // window.insetsController exists only from API 30, so older versions
                            // take the window path instead.
                            val impl = N0(window.insetsController, keyboardController)
                            controller = impl
                            impl.b = window
                        } else {
                            controller = M0_2(window, keyboardController)
                        }
                        // The same flag drives both settings, so they are always switched
                        // together.
                        controller.c(flag)
                        controller.b(flag)
                    }
                }
                return Unit
            }
            else -> return (target as Fragment).createFragmentScope(flag)
        }
    }
}
