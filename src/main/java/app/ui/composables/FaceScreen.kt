package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.BrivaroButtons

/** A face check that matched, [score] being how close the face is to the document's, 0 to 1. */
data class SuccessState(val score: Float)

/** A face check that failed, and why. */
data class FailureState(val motif: String)

/** The end of the face check: what it found, and where to go from there. */
object FaceScreen {
    @Composable
    @JvmStatic
    fun ColumnScope.successActions(state: SuccessState, onContinue: () -> Unit, onRetake: () -> Unit) {
        Text("Visage vérifié (${Math.round(state.score * 100)} %)", color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleMedium)
        BrivaroButtons.PrimaryButton("Continuer", onContinue, fillMaxWidth = true)
        BrivaroButtons.TextButton("Reprendre la photo", onRetake)
    }

    @Composable
    @JvmStatic
    fun ColumnScope.failureActions(state: FailureState, onRetry: () -> Unit, onCancel: () -> Unit) {
        Text(state.motif, color = AppColors.current().error, style = MaterialTheme.typography.bodyMedium)
        BrivaroButtons.PrimaryButton("Réessayer", onRetry, fillMaxWidth = true)
        BrivaroButtons.TextButton("Annuler", onCancel)
    }
}
