/*
 * Renders the rent section of a lease detail as a column of labelled rows spaced 6 dp apart. Every
 * amount goes through MoneyFormatter with the lease's own currency, and optional rows drop out
 * when their value is zero or has no short date.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.mapping.MoneyFormatter
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.domain.immobilier.dateCourte

// ── Carte Loyer ───────────────────────────────────────────────────────────────

@Composable
fun CarteLoyerContent(bailDetail: BailDetail) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle("Loyer")
        DetailRow("Loyer mensuel", MoneyFormatter.format(bailDetail.loyerMensuel, bailDetail.devise))
        // Charges appear only when strictly positive, so zero or negative charges give no row.
        if (bailDetail.chargesMensuelles > 0.0)
            DetailRow("Charges", MoneyFormatter.format(bailDetail.chargesMensuelles, bailDetail.devise))
        // The total is always shown, even without charges: for example rent 150000 plus charges
        // 20000 gives 170000 in the same currency.
        DetailRow(
            "Total par mois",
            MoneyFormatter.format(bailDetail.loyerMensuel + bailDetail.chargesMensuelles, bailDetail.devise),
            bold = true,
        )
        // Like charges, the deposit row is skipped unless it is above zero.
        if (bailDetail.caution > 0.0)
            DetailRow("Caution", MoneyFormatter.format(bailDetail.caution, bailDetail.devise))
        // dateCourte may return null; then the start or end row is simply left out.
        dateCourte(bailDetail.dateDebut)?.let { DetailRow("Début", it) }
        dateCourte(bailDetail.dateFin)?.let   { DetailRow("Fin", it) }
        // Only the exact string "direct" selects the direct-payment label; any other value falls
        // back to the wallet label.
        DetailRow(
            "Encaissement",
            if (bailDetail.modeEncaissement == "direct") "Réglé directement au bailleur"
            else "Par le portefeuille Zelvo",
        )
    }
}
