package feature.wallet

/** The QR payments' view model, under the package the receive screen imports it from. */
typealias PaiementQrViewModel = com.brivaro.app.feature.wallet.PaiementQrViewModel
