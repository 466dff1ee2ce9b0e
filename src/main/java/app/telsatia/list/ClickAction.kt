package app.telsatia.list

import cafe.adriel.voyager.navigator.Navigator

/** The tontines list's clicks: kind 1, the add button, opens the creation form. */
class ClickAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> navigator.push(TelsatiaCreateScreenImpl)
        }
    }
}
