package app.restaurant.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.formatMontant
import com.brivaro.app.data.restaurant.ChoixOption
import com.brivaro.app.data.restaurant.GroupeOptions

/** A line of the order: a dish, how many, at what unit price. */
data class RestaurantLine(val nom: String, val quantite: Int, val prixUnitaire: Long)

/** The restaurant's option groups and order lines. */
object RestaurantComposables {
    /** A dish's option group: its [consigne], then its choices, ticked when in [choisis]; an unavailable one can't be ticked. */
    @Composable
    @JvmStatic
    fun optionGroup(groupe: GroupeOptions, consigne: String, choisis: List<String>, onToggle: (ChoixOption) -> Unit) {
        Column {
            Text(groupe.libelle + if (groupe.obligatoire) " *" else "", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            Text(consigne, color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
            groupe.choix.forEach { choix ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = choix.id in choisis, onCheckedChange = { onToggle(choix) }, enabled = choix.disponible)
                    Text(choix.libelle + if (choix.supplement > 0) " (+${formatMontant(choix.supplement)})" else "", color = AppColors.current().textPrimary)
                }
            }
        }
    }

    /** An order line with its total, « −1 » ([onLess]), « +1 » ([onMore]) and « Retirer » ([onRemove]). */
    @Composable
    @JvmStatic
    fun lineRow(line: RestaurantLine, onLess: () -> Unit, onMore: () -> Unit, onRemove: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${line.nom} × ${line.quantite} · ${formatMontant(line.prixUnitaire * line.quantite)}", Modifier.weight(1f), color = AppColors.current().textPrimary)
            TextButton(onClick = onLess) { Text("−1") }
            TextButton(onClick = onMore) { Text("+1") }
            TextButton(onClick = onRemove) { Text("Retirer") }
        }
    }
}
