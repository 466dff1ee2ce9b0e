/*
 * Shows a cash-flow simulation result: the cumulative total, a sentence about the break-even year,
 * then one metric row per yearly projection, with every amount formatted in GNF.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.mapping.MoneyFormatter
import app.theme.AppColors
import com.brivaro.app.data.immobilier.SimulationCashflow

/** Affiche la synthèse et les projections annuelles de la simulation. */
@Composable
internal fun BoxScope.SimulationResultContent2(simulation: SimulationCashflow) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AideSecuriteSignalerContent.text("Résultat")
        // A total of exactly zero counts as positive, since the flag uses >= 0.
        AideSecuriteSignalerContent.metricRow(
            "Trésorerie cumulée",
            MoneyFormatter.format(simulation.resume.totalCashflow, "GNF"),
            positive = simulation.resume.totalCashflow >= 0,
        )
        // The ordinal suffix is "re" only for year 1 and "e" for any other year, so year 3 gives
        // "Équilibre atteint la 3e année.". A null break-even year gives the sentence saying cash
        // flow stays negative.
        val annexe =
            simulation.resume.breakEvenYear?.let { year ->
                "Équilibre atteint la $year${if (year == 1) "re" else "e"} année."
            } ?: "La trésorerie reste négative sur toute la durée."
        Text(
            annexe,
            color = AppColors.current().textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        // Rows follow the list order, and each one pairs that year's cash flow with the running
        // cumulative amount. An empty list leaves only the summary.
        simulation.projections.forEach { p ->
            AideSecuriteSignalerContent.metricRow(
                "Année ${p.annee}",
                "${MoneyFormatter.format(p.cashflow, "GNF")} · cumul ${MoneyFormatter.format(
                        p.cashflowCumule,
                        "GNF",
                    )}",
            )
        }
    }
}
