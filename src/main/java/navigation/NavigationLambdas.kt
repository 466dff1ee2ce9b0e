package navigation

import aide.screens.AideFinanceState
import cafe.adriel.voyager.navigator.Navigator

/** A card's tap that opens a page; [kind] names the card (13: a help-centre finance card, its page). */
class NavigationLambdas(private val kind: Int, private val navigator: Navigator, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> navigator.push((target as AideFinanceState).écran)
        }
    }
}
