package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.theme.AppColors

/** A field's reminder: what to type in it (restarted by the glue `SwitchComposableLambda` 0). */
class RappelText(val texte: String)

/** [rappel]'s line under its field, in small type, faded while the field is not [enabled]. */
@Composable
fun rappelField(enabled: Boolean, rappel: RappelText, modifier: Modifier) = Text(
    rappel.texte, modifier.alpha(if (enabled) 1f else 0.5f),
    style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary,
)

/** Whom an offer is made for (the glue `SwitchComposableLambda` 2): the client's name. */
class ApiClient2(val nom: String)

/** The head of an offer's creation form (restarted by the glue `SwitchComposableLambda` 2). */
object CreationOffreState {
    /** « Nouvelle offre » and the [client] it is for, faded while the form is not [enabled] (a send under way). */
    @Composable @JvmStatic
    fun creationOffre(enabled: Boolean, client: ApiClient2, modifier: Modifier) = Column(modifier.alpha(if (enabled) 1f else 0.5f)) {
        Text("Nouvelle offre", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
        Text("Pour ${client.nom}", style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
    }
}
