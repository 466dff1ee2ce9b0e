/*
 * Compose content lambda that draws a checkbox's text label with a 4dp start padding through
 * CheckboxLabel.Label, wrapped in trace events when tracing is on.
 */
package app.ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CheckboxContentLambda(val label: String) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the change bits report no changed inputs and the composer allows skipping, the
        // earlier output is kept and the label is not recomposed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end events use the same check, so a started trace event is always closed
            // after the label is drawn.
            if (isTraceInProgress()) {
                traceEventStart(
                    -893479454, changed, -1,
                    "com.stripe.android.uicore.elements.CheckboxElementUI.<anonymous> (CheckboxElementUI.kt:44)"
                )
            }
            CheckboxLabel.Label(
                label,
                Modifier.padding(start = 4.dp),
                false,
                composer,
                432,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
