package feature.wallet.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.mapping.formatMontant
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.domain.wallet.QrPaiementGenere
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** The receive page's QR code countdown: seconds left until the code expires, never below zero. */
object FetchNonLuesCountBody {
    fun remainingFor(expiry: Instant): Long = (expiry - Clock.System.now()).inWholeSeconds.coerceAtLeast(0L)

    /** A payment QR code made: its amount over its code; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun qrPaymentCard(qr: QrPaiementGenere, onClick: () -> Unit) = ClickableCard(onClick = onClick) {
        Text(formatMontant(qr.montant, "GNF"), color = AppColors.current().textPrimary)
        Text(qr.qrCode, color = AppColors.current().textSecondary)
    }
}
