package app.immobilier.screens

import cafe.adriel.voyager.navigator.Navigator

/**
 * Back arrow of the immobilier top bars (incidents, my properties, short stays, my stays, a transaction, a
 * sale offer): each [kind] they pass pops the screen. Kind 5, the "my properties" bar's action,
 * opens the add-property screen (`AddBienScreen`); 16, the short stays' « Mes séjours », my stays.
 */
class NavigateLambda(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3, 4, 10, 15, 19, 23 -> navigator.pop()
            5 -> navigator.push(AddBienScreen())
            16 -> navigator.push(MesSejoursScreen())
        }
    }
}

/** The same back arrow under the name my stays' bar (`MesSejoursScreenContent`, kind 10) calls. */
typealias NavigateLambdaAction = NavigateLambda
