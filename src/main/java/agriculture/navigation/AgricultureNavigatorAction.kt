package agriculture.navigation

import app.navigation.screens.AgricultureProducteurScreen
import cafe.adriel.voyager.navigator.Navigator

/** The farm market's top-bar actions, chosen by [kind]: 27 opens the producer's space. */
class AgricultureNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 27) navigator.push(AgricultureProducteurScreen.INSTANCE)
    }
}
