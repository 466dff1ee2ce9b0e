/*
 * Navigation wrapper for a wallet transaction: it keeps transactionId and delegates rendering to a
 * WalletTransactionDetailContent built each time Content runs.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import feature.wallet.screens.WalletTransactionDetailContent

data class WalletTransactionDetailScreen(val transactionId: String) : Screen {
    @Composable
    override fun Content() {
        WalletTransactionDetailContent(transactionId = transactionId).Content()
    }
}
