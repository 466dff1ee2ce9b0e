/*
 * Draws one received transfer. A top row shows the source country with a status label coloured by
 * status on the left, and the net GNF amount on the right. A withdraw button is added below the
 * row only for transfers that are still available. The button hands the transfer id to the view
 * model, which does the withdrawal.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.DiasporaViewModel
import app.theme.AppColors
import app.ui.components.AppButtons
import com.brivaro.app.data.repositories.TransfertDiaspora

@Composable
internal fun CarteTransfertRecuContent(
    transfert: TransfertDiaspora,
    viewModel: DiasporaViewModel
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // SpaceBetween pins the amount to the right edge. Top alignment lines the amount up with
        // the title instead of centring it against the two-line column.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column {
                Text(
                    "Transfert depuis ${transfert.paysSource}",
                    color = AppColors.colors().textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                // The raw status string goes through libelleStatut for the text and couleurStatut
                // for the colour, so label and colour always come from the same value.
                Text(
                    transfert.statut.libelleStatut(),
                    color = transfert.statut.couleurStatut(),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The leading plus marks money coming in, placed before whatever formatMontant
            // produces for montantNetGnf.
            Text(
                "+${transfert.montantNetGnf.formatMontant()}",
                color = AppColors.colors().success,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )
        }

        // This is an exact, case-sensitive string match. Any other status value, including a
        // differently cased one, shows no button.
        if (transfert.statut == "disponible") {
            // The 10 dp gap is added only together with the button, so cards without the button
            // get no empty space at the bottom.
            Spacer(Modifier.height(10.dp))
            AppButtons.PrimaryButton(
                text = "Retirer",
                onClick = { viewModel.retirerTransfert(transfert.id) },
                fullWidth = true
            )
        }
    }
}
