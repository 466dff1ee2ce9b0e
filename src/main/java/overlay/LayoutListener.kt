package overlay

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Tells [state] whether the keyboard shows over [view], at each layout of its tree (glue `app.actions.ComposeLambda` 28). */
class LayoutListener(private val view: View, private val state: MutableState<Boolean>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        state.value = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }
}

/** A label's style: [Highlight] draws it in the palette's highlight. */
enum class TextStyleKind { Highlight }

/** A label and its style, if any (glue `app.actions.ComposeLambda` else). */
class StyledText(val text: String, val style: TextStyleKind? = null)
