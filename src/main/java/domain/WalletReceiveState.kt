package domain

import com.brivaro.app.domain.wallet.QrPaiementGenere

/** The receive page's code for a set amount (`feature.wallet.screens.WalletReceiveContent`): the code made, while it is made, its failure. */
data class WalletReceiveState(
    val generatedQr: QrPaiementGenere? = null,
    val isGenerating: Boolean = false,
    val error: String? = null,
)

/** The QR payments' view model under the name the receive page's content imports it by. */
typealias PaiementQrViewModel = com.brivaro.app.feature.wallet.PaiementQrViewModel
