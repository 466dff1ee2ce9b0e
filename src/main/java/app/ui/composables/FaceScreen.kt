package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import app.theme.AppColors
import app.theme.ThemeLocals
import app.ui.components.BrivaroButtons

/** A check that passed: a face that matched, a login approved (`ConnexionSubmitCoroutine`). */
object SuccessState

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
        Text("Visage vérifié", color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleMedium)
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

    /** One check of the face capture, its label the string [value]: marked done while [active]. */
    @Composable
    @JvmStatic
    fun statusRow(active: Boolean, value: Int) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(if (active) "✓" else "○", color = if (active) AppColors.current().primary else AppColors.current().textSecondary)
        Text(stringResource(value), color = if (active) AppColors.current().textPrimary else AppColors.current().textSecondary)
    }

    /** The compiled form its restart lambda calls, the composer between the flag and the label. */
    @JvmStatic
    fun statusRow(active: Boolean, composer: Composer, value: Int, changed: Int) = composeIn(composer, changed) { statusRow(active, value) }
}
