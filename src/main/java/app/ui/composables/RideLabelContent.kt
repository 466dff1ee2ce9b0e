/*
 * Draws ride label/value pairs, and a list of them that shows a loader, an error with retry, or
 * tappable rows. StateContent unwraps a RideLabelState into that list. One RideLabel overload
 * stacks a label over its value, and the other draws the label alone.
 */
package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

/** Un libellé d'une course au-dessus de sa valeur. */
object RideLabelContent {
    @Composable @JvmStatic
    fun RideLabel(label: String, value: String) = Column {
        Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }

    /** The lines, or a loader, or [erreur] with a retry; a tap on a line picks it. */
    @Composable @JvmStatic
    fun ListContent(
        lignes: List<Pair<String, String>>, chargement: Boolean, erreur: String?,
        onReessayer: () -> Unit, onRetour: () -> Unit, onChoisir: (Pair<String, String>) -> Unit,
    ) = Column {
        // Retour is drawn first in every case, so the user can leave while loading or after an
        // error.
        TextButton(onClick = onRetour) { Text("Retour") }
        when {
            // Loading wins over an error: while chargement is true, erreur is not shown.
            chargement -> LoadingIndicator()
            erreur != null -> ErrorMessage(erreur, onReessayer)
            else -> lignes.forEach { ligne ->
                Column(Modifier.clickable { onChoisir(ligne) }) { RideLabel(ligne.first, ligne.second) }
            }
        }
    }

    /**
     * Feeds state.lignes to ListContent. Its parameters put onChoisir before onRetour, unlike
     * ListContent, so they are reordered in the call.
     */
    @Composable @JvmStatic
    fun StateContent(
        state: RideLabelState, chargement: Boolean, erreur: String?,
        onReessayer: () -> Unit, onChoisir: (Pair<String, String>) -> Unit, onRetour: () -> Unit,
    ) = ListContent(state.lignes, chargement, erreur, onReessayer, onRetour, onChoisir)

    /** Un libellé de course seul. */
    @Composable @JvmStatic
    fun RideLabel(label: String) = Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
}
