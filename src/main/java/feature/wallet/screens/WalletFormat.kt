package feature.wallet.screens

import app.ui.components.CurrencyFormatter

/** Amounts of the wallet screens, digits grouped by three (the currency is written by the caller). */
object WalletFormat {
    @JvmStatic
    fun formatAmount(amount: Long): String = CurrencyFormatter.grouper(amount)
}
