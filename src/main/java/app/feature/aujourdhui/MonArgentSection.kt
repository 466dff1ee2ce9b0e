/*
 * Draws the body of the money card: a balance area chosen by the wallet load state, then a row of
 * quick action buttons shown in every state. The state and both callbacks come in through the
 * constructor, and invoke renders them into the caller's column. Retry and item clicks reach the
 * caller only through onRetry and onItemSelected.
 */
package app.feature.aujourdhui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.assistant.Request2
import app.theme.AppColors
import app.ui.carte.InfoRow
import app.ui.carte.LoadingIndicator
import app.ui.components.AppButtons
import app.ui.components.CardTextStyles

import com.brivaro.app.domain.wallet.Wallet

/**
 * Contenu de la carte « Mon argent » : le solde selon l'état de chargement, puis une rangée
 * d'actions rapides.
 */
internal class MonArgentSection(
    private val state: ChargeState<Wallet>,
    private val onRetry: () -> Unit,
    private val onItemSelected: (QuickAction) -> Unit,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Binding state to s lets the is-branches smart-cast it and read raison or valeur.
        when (val s = state) {
            ChargeState.Loading -> LoadingIndicator.Show(lines = 1)
            is ChargeState.Injoignable -> {
                Text("Solde indisponible", color = AppColors.current().onCard, style = MaterialTheme.typography.titleLarge)
                // The failure reason sits under the title at 80% opacity, followed by a button
                // that only calls onRetry.
                Text(s.raison, color = AppColors.current().onCard.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
                AppButtons.TextButton("Réessayer", onRetry, labelColor = AppColors.current().onCard)
            }
            is ChargeState.Lue -> {
                val w = s.valeur
                // Amounts go through Request2.formatThousands, then a space, then the wallet
                // currency.
                InfoRow.draw(label = "Solde disponible", value = "${Request2.formatThousands(w.solde)} ${w.devise}", emphasize = true, contentColor = AppColors.current().onCard, labelStyle = CardTextStyles.body(), valueStyle = CardTextStyles.body())
                // The escrow row appears only for a held amount above zero; at 0 the card shows
                // just the available balance.
                if (w.soldeBloqueEscrow > 0) {
                    Spacer(modifier = Modifier.height(6.dp))
                    InfoRow.draw(label = "Retenu en séquestre", value = "${Request2.formatThousands(w.soldeBloqueEscrow)} ${w.devise}", contentColor = AppColors.current().onCard, labelStyle = CardTextStyles.body(), valueStyle = CardTextStyles.body())
                }
            }
        }
        // Runs after every branch, so loading and failure states still show the actions row 14 dp
        // below.
        Spacer(Modifier.height(14.dp))
        // Actions rapides, réparties sur toute la largeur.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on each button gives all quick actions equal widths across the row; each
            // click passes its own item to onItemSelected.
            quickActions.forEach { item ->
                QuickActionButton(item, onClick = { onItemSelected(item) }, modifier = Modifier.weight(1f))
            }
        }
    }
}
