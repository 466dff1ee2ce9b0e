package feature.wallet.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes libellé / valeur des écrans du portefeuille. */
object WalletScreens {
    @Composable @JvmStatic
    fun WalletRow(label: String, value: String) = InfoRow(label, value)
}
