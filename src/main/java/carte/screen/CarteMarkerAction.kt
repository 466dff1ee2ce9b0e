package carte.screen

import androidx.compose.runtime.State
import app.cart.SuperCarteScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Click actions of bar buttons that hand on their screen's [state] (the glue
 * `agriculture.screens.ScreenContentLambda`): 3, the short stays' map button, opens the map. Kind 2,
 * the wallet dashboard sheet's « Déclarer un véhicule », names a page that no file holds.
 */
class CarteMarkerAction(private val navigator: Navigator, private val state: State<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> navigator.push(SuperCarteScreen)
        }
    }
}
