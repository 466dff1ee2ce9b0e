package feature.wallet.screens

import androidx.compose.runtime.Composable

/** Pay by QR code (restarted by the glue `aide.screens.ScreenContentLambda` 7): [WalletQRPayScreen]'s page. */
object WalletQrPayComposables {
    @Composable @JvmStatic
    fun WalletQrPay() = WalletQRPayScreen.Content()
}
