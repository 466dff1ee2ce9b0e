package app.transfer

/** The card page's model under the name the card-order form's glue (`app.feature.ads.ActionDispatcher` 9) gives it. */
typealias TransferViewModel = feature.wallet.CarteMowiboViewModel
