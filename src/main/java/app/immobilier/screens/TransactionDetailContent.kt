/*
 * Shows a transaction's summary as a column with 6 dp gaps. It starts with the title and a
 * one-line property description, then labelled rows from detailRow for amounts, management,
 * parties and the offer message. Each optional row appears only when its field is present, so
 * missing data shortens the card. All money uses the transaction's own currency.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mapping.MoneyFormatter
import app.theme.AppColors
import com.brivaro.app.data.immobilier.TransactionImmobilier
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.libelleImmo

internal class TransactionDetailContent(private val transaction: TransactionImmobilier) {

    @Composable
    operator fun invoke(scope: BoxScope) {

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Falls back to a generic label when the property title is null.
            Text(
                transaction.bienTitre ?: "Bien",
                color = AppColors.colors().onSurface,
                fontWeight = FontWeight.Bold
            )
            // Null parts are dropped before joining with a middle dot. For example, only a region
            // and 85.6 m² gives "region · 85 m²", because toLong truncates the surface.
            Text(
                listOfNotNull(
                    transaction.typeBien?.let { TYPES_BIEN.libelleImmo(it) },
                    transaction.bienQuartier,
                    transaction.bienRegion,
                    transaction.surfaceM2?.let { "${it.toLong()} m\u00b2" }
                ).joinToString(" \u00b7 "),
                color = AppColors.colors().onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // The agreed amount is always shown, and it is the only row passed mise = true.
            AideSecuriteSignalerContent.detailRow(
                "Montant convenu",
                MoneyFormatter.format(transaction.montant, transaction.devise),
                mise = true
            )
            transaction.bienPrix?.let {
                AideSecuriteSignalerContent.detailRow(
                    "Prix affich\u00e9",
                    MoneyFormatter.format(
                        it,
                        transaction.devise
                    )
                )
            }
            // A commission of zero or less is treated as absent, so the row is hidden.
            transaction.commission?.takeIf { it > 0.0 }?.let {
                AideSecuriteSignalerContent.detailRow(
                    "Commission",
                    MoneyFormatter.format(
                        it,
                        transaction.devise
                    )
                )
            }
            // One fixed gestion value adds the managed-by row plus the deposit, planned commission
            // and fee rows. The value "parties" adds a single row. Any other value, including
            // null, adds nothing.
            if (transaction.gestion == "brivaro") {
                AideSecuriteSignalerContent.detailRow("Gestion", "G\u00e9r\u00e9e par Exemplio")
                transaction.montantDepot?.let {
                    AideSecuriteSignalerContent.detailRow(
                        "D\u00e9p\u00f4t (s\u00e9questre)",
                        MoneyFormatter.format(it, transaction.devise)
                    )
                }
                transaction.commissionPrevue?.let {
                    AideSecuriteSignalerContent.detailRow(
                        "Commission pr\u00e9vue",
                        MoneyFormatter.format(it, transaction.devise)
                    )
                }
                // Fees appear only above zero. The seller suffix is used only when aCharge is
                // exactly "vendeur", and any other value shows as the buyer's charge.
                transaction.honorairesPrevus?.takeIf { it.montant > 0 }?.let {
                    AideSecuriteSignalerContent.detailRow(
                        "Honoraires de l\u2019agence",
                        MoneyFormatter.format(it.montant, transaction.devise) +
                                if (it.aCharge == "vendeur") " \u00b7 \u00e0 la charge du vendeur"
                                else " \u00b7 \u00e0 la charge de l\u2019acqu\u00e9reur"
                    )
                }
            } else if (transaction.gestion == "parties") {
                AideSecuriteSignalerContent.detailRow("Gestion", "G\u00e9r\u00e9e par les parties")
            }
            // A party row needs a name. The phone is appended only when present, and a phone
            // without a name is not shown.
            transaction.acheteurNom?.let {
                AideSecuriteSignalerContent.detailRow(
                    "Acheteur",
                    listOfNotNull(
                        it,
                        transaction.acheteurTelephone
                    ).joinToString(" \u00b7 ")
                )
            }
            transaction.vendeurNom?.let {
                AideSecuriteSignalerContent.detailRow(
                    "Vendeur",
                    listOfNotNull(
                        it,
                        transaction.vendeurTelephone
                    ).joinToString(" \u00b7 ")
                )
            }
            // A blank message is hidden, just like a null one.
            transaction.offreMessage?.takeIf { it.isNotBlank() }?.let {
                Text(
                    "Message de l'offre : $it",
                    color = AppColors.colors().onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
