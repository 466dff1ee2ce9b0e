package depannage

import cafe.adriel.voyager.navigator.Navigator

/** Back action of the troubleshooting pages: every [kind] they pass (15, 19, 22) pops the page. */
class DepannageNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
