package app.immobilier.screens

/** The Immobilier menu's pages under the names `InitialStateFactory` gives them. */
typealias TransactionsImmobilierScreen = TransactionsImmobilierScreenImpl
typealias SimulateurImmobilierScreen = SimulateurImmobilierScreenImpl
typealias PrestatairesImmobilierScreen = PrestatairesImmobilierScreenImpl
