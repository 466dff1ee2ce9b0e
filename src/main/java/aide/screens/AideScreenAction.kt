package aide.screens

import cafe.adriel.voyager.navigator.Navigator

/**
 * Back action of the help pages' top bars (glue `app.feature.ads.ScreenContent`): every [kind] they
 * pass (2, 4, 7, 10, 20) pops the page, as these kinds of the glue [NavigatorAction] do.
 */
class AideScreenAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
