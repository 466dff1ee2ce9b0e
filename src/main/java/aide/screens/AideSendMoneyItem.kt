package aide.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.runtime.Composable

/**
 * Stateless list item with a fixed icon and text, so one shared object serves every use.
 */
object AideSendMoneyItem : @Composable (LazyItemScope) -> Unit {
    /** The piece ScreenLambdas wraps. */
    @JvmField val instance = this

    @Composable
    override fun invoke(scope: LazyItemScope) {
        aide.screens.InfoRow(
            icon = Icons.Filled.Public,
            text = "Envoyez de l'argent à vos proches en Afrique, investissez depuis l'étranger et gérez vos devises en toute simplicité.",
        )
    }
}
