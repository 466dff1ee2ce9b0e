package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.runtime.Composable

/**
 * Stateless list item with a fixed icon and text, so one shared object serves every use.
 */
object AideSendMoneyItem : Function3<LazyItemScope, Composer, Int, Unit> {
    /** The piece ScreenLambdas wraps. */
    @JvmField val instance = this

    /** In the compiled form the list (or the Java page) calls it in. */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    @Composable
    private fun Content(scope: LazyItemScope) {
        aide.screens.InfoRow(
            icon = Icons.Filled.Public,
            text = "Envoyez de l'argent à vos proches en Afrique, investissez depuis l'étranger et gérez vos devises en toute simplicité.",
        )
    }
}
