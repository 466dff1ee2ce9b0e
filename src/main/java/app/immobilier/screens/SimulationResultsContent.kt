/*
 * Lists a return-on-investment simulation as labelled rows under a "Résultat" title. Money values
 * go through `formatAmount` with "GNF", while yields and total return show the raw value followed
 * by " %".
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.mapping.formatAmount
import com.brivaro.app.data.immobilier.SimulationROI

@Composable
fun SimulationResultsContent(simulation: SimulationROI) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionTitle("Résultat")
        InfoRow("Revenu brut annuel", formatAmount(simulation.revenuBrutAnnuel, "GNF"))
        InfoRow("Charges annuelles", formatAmount(simulation.chargesAnnuelles, "GNF"))
        InfoRow("Revenu net annuel", formatAmount(simulation.revenuNetAnnuel, "GNF"))
        // The yield values are inserted as they are, with no rounding or formatting here.
        InfoRow("Rendement brut", "${simulation.rendementBrut} %")
        // Only this row and the total-return row pass `true` as the third argument.
        InfoRow("Rendement net", "${simulation.rendementNet} %", true)
        // The horizon comes from `dureeAnnees`: 10 gives "Valeur estimée dans 10 ans", and the
        // same value appears in the total-return label.
        InfoRow("Valeur estimée dans ${simulation.dureeAnnees} ans", formatAmount(simulation.valeurFuture, "GNF"))
        InfoRow("Plus-value", formatAmount(simulation.plusValue, "GNF"))
        InfoRow("Retour total sur ${simulation.dureeAnnees} ans", "${simulation.roiTotal} %", true)
    }
}
