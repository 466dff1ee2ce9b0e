package restaurant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.FormTextField
import com.brivaro.app.data.marketplace.DevisCommande

/** The delivery and quote sections of a restaurant's order, in the form its glue calls them. */
object RestaurantSections {
    /**
     * The delivery address typed and the user's position: while [enCours] the button waits, with a
     * position held it is marked as saved, else [statut] tells why and [onLocate] asks for it.
     */
    @Suppress("UNCHECKED_CAST")
    fun LivraisonSection(
        aPosition: Boolean, enCours: Boolean, statut: String, onLocate: () -> Unit, adresse: String?,
        onAdresseChange: Function1<*, *>, composer: Composer, changed: Int,
    ) = composeIn(composer, changed) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            FormTextField(adresse.orEmpty(), onAdresseChange as (String) -> Unit, label = "Adresse de livraison")
            if (aPosition) {
                Text("Position enregistrée ✓", style = MaterialTheme.typography.bodySmall)
            } else {
                Text(statut, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
                TextButton(onClick = onLocate, enabled = !enCours) { Text("Utiliser ma position") }
            }
        }
    }

    /** The quote of the order: being computed, its error, or its lines; without an address none is asked. */
    fun DevisSection(devis: DevisCommande?, enCours: Boolean, erreur: String?, aAdresse: Boolean, composer: Composer, changed: Int) =
        composeIn(composer, changed) {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                when {
                    !aAdresse -> Text("Indiquez l'adresse de livraison pour obtenir le devis.", color = AppColors.current().textSecondary)
                    enCours -> Text("Calcul du devis…", color = AppColors.current().textSecondary)
                    erreur != null -> Text(erreur, color = AppColors.current().error)
                    devis != null -> {
                        Text("Sous-total : ${MoneyFormatter.format(devis.sousTotal, devis.devise)}")
                        Text("Livraison : ${MoneyFormatter.format(devis.fraisLivraison, devis.devise)}")
                        Text("Total : ${MoneyFormatter.format(devis.total, devis.devise)}", fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
}
