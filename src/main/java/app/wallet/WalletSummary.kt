package app.wallet

/** A wallet as its summary card shows it: its balance and currency. */
class WalletSummary(val solde: Long, val devise: String = "GNF")
