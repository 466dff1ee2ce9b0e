package wallet

/** The FENVANOR balance screen's model, under the name its card-payment result uses. */
typealias WalletScreenModel = app.fenvanor.ErrorReporter
