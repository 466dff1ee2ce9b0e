package logistics.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.coroutines.DateFormatter
import app.theme.AppColors
import app.ui.components.FormTextField
import com.brivaro.app.data.repositories.ExpeditionLogistics

/** A date typed as jj/mm/aaaa; a refused one shows its motif under the field. */
@Composable
internal fun SaisieDateEcologique(valeur: String, surChangement: (String) -> Unit, etatDate: DateSelectionState, libelle: String, modifier: Modifier = Modifier) =
    FormTextField(value = valeur, onValueChange = surChangement, modifier = modifier, label = libelle, placeholder = "jj/mm/aaaa", error = (etatDate as? Refused)?.reason)

/** The trip just published: its route, departure, capacity and price per kg. */
@Composable
internal fun ExpeditionSummary(expedition: ExpeditionLogistics) = Column {
    Text("${expedition.villeDepart} → ${expedition.villeArrivee}", color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleSmall)
    Text("Départ : ${DateFormatter.format(expedition.dateDepart) ?: expedition.dateDepart} · ${expedition.capaciteKg} kg · ${expedition.prixParKg} GNF/kg", color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
}
