package agriculture.screens

import cafe.adriel.voyager.navigator.Navigator

/**
 * Back action of the "Premiers pas" and "Dépannage" help pages' top bars (glue
 * `app.feature.ads.ScreenContent`): every [kind] they pass (4, 8, 11, 12, 28) pops the page.
 */
class AideNavigateAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
