package feature.wallet.screens

/** A list filter whose name is read out as "Filtre <name>". */
class AutoDebitCardScopeUpdate(private val nom: String) {
    fun displayName(): String = nom
}
