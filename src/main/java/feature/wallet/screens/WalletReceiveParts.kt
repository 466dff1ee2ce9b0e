package feature.wallet.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.mapping.formatMontant
import app.theme.AppColors
import app.ui.components.OutlineButton
import com.brivaro.app.domain.wallet.QrPaiementGenere
import domain.WalletReceiveState

/** The receive content's header frame: its size follows what it shows. */
@Composable
fun EffectComposable(content: @Composable () -> Unit) = Box(Modifier.animateContentSize()) { content() }

/** The receive content's header: the amount asked (free when none), and once a code is made, that code with a button that copies it. */
@Composable
fun WalletReceiveHeader(state: WalletReceiveState, clipboard: ClipboardManager, amount: Long, copied: MutableState<String?>) {
    val colors = AppColors.current()
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(if (amount > 0L) formatMontant(amount, "GNF") else "Montant libre", style = MaterialTheme.typography.headlineSmall, color = colors.textPrimary)
        state.generatedQr?.let { qr ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(qr.qrCode, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall, color = colors.textSecondary)
                TextButton(onClick = { clipboard.setText(AnnotatedString(qr.qrCode)); copied.value = "Code copié" }) { Text("Copier") }
            }
        }
        copied.value?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = colors.success) }
    }
}

/** The code made for a set amount: the code to scan, its amount, and « Nouveau code » back to the form ([onReset]). */
@Composable
operator fun FetchNonLuesCountBody.invoke(qr: QrPaiementGenere, onReset: () -> Unit) = Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(12.dp),
) {
    QrContent(qr.qrCode, Modifier.size(240.dp))
    Text(formatMontant(qr.montant, "GNF"), color = AppColors.current().textPrimary)
    OutlineButton("Nouveau code", onReset)
}
