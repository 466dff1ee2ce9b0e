package marketplace.screens

import app.navigation.screens.MissionsScreen
import cafe.adriel.voyager.navigator.Navigator

/** Click actions that push a screen on [navigator], chosen by [kind]: 17 the missions list; 2, the cart's back arrow, pops it. */
class NavigateActionLambda(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> navigator.push(MissionsScreen.INSTANCE)
            2 -> navigator.pop()
        }
    }
}
