package app.logistics

import cafe.adriel.voyager.navigator.Navigator

/** Back action of the driver's KYC header (`app.actions2.NavigationButtonLambda`): the [kind] it passes, 4, pops the page, as `LogisticsScreen`'s bar does. */
class LogisticsNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
