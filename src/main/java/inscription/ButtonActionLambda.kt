/*
 * Wraps an optional no-argument action as a one-argument function whose id decides how the
 * argument is read and when the action runs. Each branch casts the argument to the type its id
 * expects, so a mismatched argument throws ClassCastException, and an unknown id throws
 * IllegalArgumentException.
 */
package inscription

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp

class ButtonActionLambda(
    val id: Int,
    val action: (() -> Any?)?,
) : (Any?) -> Any? {

    /**
     * Only id 0 tolerates a null action, through its safe call; every other id dereferences it
     * with !!, so it must be non-null there.
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val keyboardScope = arg as KeyboardActionScope
                action?.invoke()
                return Unit
            }

            1 -> {
                val value = arg as Boolean
                // The action runs only when the flag is false; true does nothing and still returns
                // Unit.
                if (!value) {
                    action!!.invoke()
                }
                return Unit
            }

            2 -> {
                action!!.invoke()
                return Unit
            }

            3 -> {
                val offset = arg as Offset
                action!!.invoke()
                return Unit
            }

            4 -> {
                val offset = arg as Offset
                action!!.invoke()
                return Unit
            }

            5 -> {
                val error = arg as Throwable
                action!!.invoke()
                return Unit
            }

            6 -> {
                val layerScope = arg as GraphicsLayerScope
                // The action must return a Number; with 0.25 the layer gets alpha 0.25 and moves
                // down by 10dp × 0.75 = 7.5dp in pixels, reaching its resting place as alpha
                // reaches 1.
                val alpha = (action!!.invoke() as Number).toFloat()
                layerScope.alpha = alpha
                layerScope.translationY = with(layerScope) { 10.dp.toPx() } * (1f - alpha)
                return Unit
            }

            7 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Runs the action on a semantics click and returns true to report the click as
                // handled.
                receiver.onClick {
                    action!!.invoke()
                    return@onClick true
                }
                return Unit
            }

            8 -> {
                val state = arg as FocusState
                if (state.hasFocus) {
                    action!!.invoke()
                }
                return Unit
            }

            9 -> {
                val effectScope = arg as DisposableEffectScope
                // The action runs later, on disposal, not now; the handle returned here is the
                // DisposableEffect result.
                return effectScope.onDispose {
                    action!!.invoke()
                }
            }

            10 -> return action!!.invoke()

            else -> throw IllegalArgumentException("ButtonActionLambda id $id")
        }
    }
}
