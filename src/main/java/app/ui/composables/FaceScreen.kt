package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.theme.ThemeLocals
import app.ui.components.BrivaroButtons

/** A face check that matched, [score] being how close the face is to the document's, 0 to 1. */
data class SuccessState(val score: Float)

/** A face check that failed, and why ([message]). */
data class FailureState(@JvmField val message: String)

/** The end of the face check: what it found, and where to go from there. */
object FaceScreen {
    /** The colour of a failure's message (`FailureTextLambda`), as the packed value compiled Compose passes. */
    @JvmField
    val messageColor: Long = ThemeLocals.tokens.claire.erreur.value.toLong()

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
        Text(state.message, color = AppColors.current().error, style = MaterialTheme.typography.bodyMedium)
        BrivaroButtons.PrimaryButton("Réessayer", onRetry, fillMaxWidth = true)
        BrivaroButtons.TextButton("Annuler", onCancel)
    }
}
