package wallet

/** The wallet card's values: the balance in [devise], shown or masked. */
data class WalletCardState(val solde: Double, val devise: String = "GNF", val soldeVisible: Boolean = true)
