/*
 * Shows a five-star rating picker and a submit button for rating an execution. Star taps write
 * into the caller-owned rating state, and the button's text and enabled flag are recomputed from
 * that value and isSubmitting on each recomposition. A rating of 0 means nothing has been picked
 * yet.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.components.OutlineButton

class NoterExecutionContent(
    private val isSubmitting: Boolean,
    private val onSubmit: (Int) -> Unit,
    private val rating: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                "Noter l'exécution",
                color = appColors().textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // One button per star, from 1 to 5
            Row {
                // Each button stores its own position, so tapping the third star sets rating to 3;
                // RatingStar gets both the index and the state to decide how to draw.
                for (index in 1..5) {
                    IconButton(onClick = { rating.value = index }) {
                        RatingStar(index, rating)
                    }
                }
            }
            // For example, rating 4 gives "Envoyer la note (4/5)".
            val buttonText = if (rating.value == 0) {
                "Choisissez une note"
            } else {
                "Envoyer la note (${rating.value}/5)"
            }
            // The range check rejects 0 and any out-of-range value the shared state might hold,
            // and isSubmitting blocks a second send while one is in flight.
            val canSubmit = rating.value in 1..5 && !isSubmitting
            OutlineButton(
                text = buttonText,
                onClick = { onSubmit(rating.value) },
                loading = isSubmitting,
                enabled = canSubmit,
                fullWidth = true,
            )
        }
    }
}
