package marketplace.screens

import app.navigation.screens.MissionsNouvelleOffreScreen
import cafe.adriel.voyager.navigator.Navigator

/** Click actions that push a screen on [navigator], chosen by [kind]: 17 the new offer's form (the missions bar's action on « Offres »); 2, the cart's back arrow, pops it. */
class NavigateActionLambda(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> navigator.push(MissionsNouvelleOffreScreen.INSTANCE)
            2 -> navigator.pop()
        }
    }
}
