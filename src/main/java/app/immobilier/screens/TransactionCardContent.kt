/*
 * Lays out one property transaction as a column: a title row with a stage badge, the formatted
 * amount, a mandate mention and a muted line of property details. The class is a composable
 * extension on BoxScope built from a single TransactionImmobilier.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.mapping.MoneyFormatter
import com.brivaro.app.data.immobilier.TransactionImmobilier
import com.brivaro.app.domain.immobilier.libelleEtapeTransaction
import com.brivaro.app.domain.immobilier.libelleImmo
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.dateCourte

/** Contenu de la carte d'une transaction : titre et étape, montant, mandat et informations du bien. */
internal class TransactionCardContent(private val transaction: TransactionImmobilier) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) { Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title falls back to "Bien" when null; weight(1f) gives it the leftover width
            // beside the badge.
            Text(transaction.bienTitre ?: "Bien", color = AppColors.current().text, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            // Only the stages "cloture" and "annulee" get a positive or alert tone; every other
            // stage string, including unknown ones, falls to neutral.
            AideSecuriteSignalerContent.statusBadge(libelleEtapeTransaction(transaction.etape), when (transaction.etape) {
                "cloture" -> BadgeTone.POSITIF; "annulee" -> BadgeTone.ALERTE; else -> BadgeTone.NEUTRE
            })
        }
        Text(MoneyFormatter.format(transaction.montant, transaction.devise), color = AppColors.current().text, fontWeight = FontWeight.Bold)
        mentionMandatImmobilier(mandat = transaction.mandatProprietaire)
        // Null parts are dropped before joining with " · ", so no stray separator appears; for
        // example, a region and a date alone give "<region> · ouverte le <date>".
        val infos = listOfNotNull(transaction.typeBien?.let { libelleImmo(TYPES_BIEN, it) }, transaction.bienRegion, dateCourte(transaction.createdAt)?.let { "ouverte le $it" }).joinToString(" · ")
        Text(infos, color = AppColors.current().textMuted, style = MaterialTheme.typography.bodySmall)
    }

    }
}
