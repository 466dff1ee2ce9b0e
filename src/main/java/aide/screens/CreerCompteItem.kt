package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator

/**
 * Both buttons use one navigator. Each remember call site keeps its own action, so indices 6 and 7
 * stay separate instances.
 */
class CreerCompteItem(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    /** In the compiled form the list (or the Java page) calls it in. */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    @Composable
    private fun Content(scope: LazyItemScope) {
        // The buttons sit 10dp apart with no extra outer spacing.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Actions are remembered per navigator; the index selects the action.
            ButtonSlot(onClick = remember(navigator) { NavigatorAction(navigator, 6) }, label = "Vérification d'identité (KYC)")
            ButtonSlot(onClick = remember(navigator) { NavigatorAction(navigator, 7) }, label = "Ajouter de l'argent à votre portefeuille")
        }
    }
}
