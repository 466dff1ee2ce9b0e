package feature.wallet.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object DashboardComposables {
    /** The wallet dashboard's nine shortcuts, each a button with its label, in the order they are handed. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun QuickActions(
        onSend: () -> Unit, onReceive: () -> Unit, onTopup: () -> Unit, onPayQr: () -> Unit, onHistory: () -> Unit,
        onScan: () -> Unit, onMyQr: () -> Unit, onConvert: () -> Unit, onDisputes: () -> Unit,
    ) {
        val actions = listOf(
            "Envoyer" to onSend, "Recevoir" to onReceive, "Recharger" to onTopup, "Payer par QR" to onPayQr,
            "Historique" to onHistory, "Scanner" to onScan, "Mon QR" to onMyQr, "Convertir" to onConvert, "Litiges" to onDisputes,
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            actions.forEach { (label, onClick) -> OutlinedButton(onClick = onClick) { Text(label) } }
        }
    }
}
