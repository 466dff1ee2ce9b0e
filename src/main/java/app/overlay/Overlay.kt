package app.overlay

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** A Compose view laid over a screen until one of its actions answers the caller waiting on it. */
object Overlay {
    /** Takes [view] off its parent and hands [result] to the caller waiting on [callback]. */
    @JvmStatic
    fun dismiss(view: ComposeView, callback: CancellableContinuation<Boolean>, result: Boolean) {
        (view.parent as? ViewGroup)?.removeView(view)
        if (callback.isActive) callback.resume(result)
    }
}
