package wallet

/** The wallet dashboard's model and state, under the names the glue's error row uses. */
typealias WalletDashboardHandler = com.brivaro.app.feature.wallet.WalletViewModel
typealias WalletState = com.brivaro.app.feature.wallet.WalletUiState
