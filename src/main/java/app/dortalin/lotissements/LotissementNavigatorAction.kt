package app.dortalin.lotissements

import app.dortalin.screens.DortalinScreen
import cafe.adriel.voyager.navigator.Navigator

/** A subdivision page's header actions, chosen by [kind]: 21, « Mes réservations », opens my parcel reservations. */
class LotissementNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 21) navigator.push(DortalinScreen)
    }
}
