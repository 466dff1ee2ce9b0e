package app.reader

import cafe.adriel.voyager.navigator.Navigator
import logistics.screens.LogisticsNouvelleExpeditionScreen

/** Click actions that only move [navigator], chosen by [kind]: the top bars' back, the logistics hub's new trip, the books home's library (0) and « Nouveautés — Tout voir » (1), « Mes abonnements »' new basket (29), the identity block's verification (5). */
class BookNavigationAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2, 6, 14, 16, 18, 19, 20, 26 -> navigator.pop()
            15 -> navigator.push(LogisticsNouvelleExpeditionScreen())
            0, 1 -> navigator.push(BibliothequeLivresScreen)
            29 -> navigator.push(marketplace.screens.MarcheAbonnementNouveauScreen())
            5 -> navigator.push(app.feature.profile.IdentiteVerificationScreen())
        }
    }
}
