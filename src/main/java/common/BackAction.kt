package common

import cafe.adriel.voyager.navigator.Navigator

/** A top bar's back arrow: leaves the screen shown. [kind] names the bar it serves. */
class BackAction(private val navigator: Navigator, val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
