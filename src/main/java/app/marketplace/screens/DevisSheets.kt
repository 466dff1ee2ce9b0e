package app.marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.InfoRow
import app.ui.components.LoadingIndicator
import app.mapping.MoneyFormatter
import com.brivaro.app.data.marketplace.DevisCommande

/** Sheets of an order's quote. */
object DevisSheets {
    /**
     * The quote under [titre]: subtotal, delivery, commission, discount and total in its currency
     * (a loader while [enCours]); with [approximatif], the note that the delivery is estimated.
     */
    @Composable @JvmStatic
    fun DevisDetailSheet(devis: DevisCommande, enCours: Boolean, titre: String, approximatif: Boolean) =
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(titre, style = MaterialTheme.typography.titleMedium)
            if (enCours) LoadingIndicator()
            val montant = { m: Long -> MoneyFormatter.format(m, devis.devise) }
            InfoRow("Sous-total", montant(devis.sousTotal))
            InfoRow("Livraison", montant(devis.fraisLivraison))
            InfoRow("Commission", montant(devis.commission))
            if (devis.remise > 0) InfoRow("Remise", "- " + montant(devis.remise))
            InfoRow("Total", montant(devis.total), emphasis = true)
            if (approximatif) Text("Frais de livraison estimés.", style = MaterialTheme.typography.bodySmall)
        }
}
