package app.immobilier.screens

/** The Immobilier menu's pages under the names `InitialStateFactory` gives them. */
typealias TransactionsImmobilierScreen = TransactionsImmobilierScreenImpl
typealias SimulateurImmobilierScreen = SimulateurImmobilierScreenImpl
typealias PrestatairesImmobilierScreen = PrestatairesImmobilierScreenImpl
/**
 * Kind 23, the one page of the menu's « Mes … » run (visits, applications) that nothing else opens:
 * my offers. The other orphan page, the publication wizard, opens from my properties' bar.
 */
typealias WalletMenuItem = ImmobilierOffresScreen
