/*
 * Renders a loan simulation as labelled amounts, each formatted in GNF, with the total monthly
 * payment in bold, followed by the amortisation rows when there are any.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.mapping.MoneyFormatter
import com.brivaro.app.data.repositories.SimulationCredit

@Composable
internal fun SimulationResultContent(simulation: SimulationCredit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        SectionTitle("Résultat")
        Label("Montant emprunté", MoneyFormatter.format(simulation.montantEmprunte, "GNF"))
        Label("Mensualité", MoneyFormatter.format(simulation.mensualite, "GNF"))
        // With a positive monthly insurance, the total is labelled as including insurance; at zero
        // or below, the same mensualiteTotale value is shown under a neutral label.
        if (simulation.assuranceMensuelle > 0) {
            Label(
                "Mensualité avec assurance",
                MoneyFormatter.format(simulation.mensualiteTotale, "GNF"),
                bold = true,
            )
        } else {
            Label("Mensualité totale", MoneyFormatter.format(simulation.mensualiteTotale, "GNF"), bold = true)
        }
        Label("Coût total du crédit", MoneyFormatter.format(simulation.coutCredit, "GNF"))
        Label("Total remboursé", MoneyFormatter.format(simulation.coutTotal, "GNF"))
        Label(
            "Dont intérêts",
            MoneyFormatter.format(simulation.resume.totalInteretsPayes, "GNF"),
        )

        // The heading and rows are skipped when the table is empty; otherwise every row is listed
        // with its month number and its capital and interest parts.
        if (simulation.tableauAmortissement.isNotEmpty()) {
            SectionTitle("Première année")
            simulation.tableauAmortissement.forEach { ligne ->
                Label(
                    "Mois ${ligne.mois}",
                    "${MoneyFormatter.format(ligne.capital, "GNF")} capital · ${MoneyFormatter.format(ligne.interets, "GNF")} intérêts",
                )
            }
        }
    }
}
