package actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import agriculture.screens.ExploitationScreen
import app.agriculture.AgriculturalOrderState
import cafe.adriel.voyager.navigator.Navigator
import app.fenveria.screens.CommunauteFicheViewModel
import app.feature.fil.FeedViewModel
import app.ui.compat.composeIn
import assistant.screens.NooneActiviteViewModel

/**
 * The actions of the top bars that the glue `app.agence.screens.ScreenLambda` draws ([kind] tells
 * which), in the compiled lambda form its `rememberComposableLambda` holds: Noone's activity read
 * again (3), a new community's dialog opened (7), the Fil read again (17).
 */
class TopBarContent(private val kind: Int, private val model: Any?, private val state: Any?) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        when (kind) {
            3 -> IconButton(onClick = { (model as NooneActiviteViewModel).refresh() }) { Icon(Icons.Outlined.Refresh, contentDescription = "Actualiser") }
            7 -> IconButton(onClick = { (state as MutableState<Any?>).value = true }) { Icon(Icons.Filled.Add, contentDescription = "Nouvelle communauté") }
            17 -> IconButton(onClick = { (model as FeedViewModel).rafraichir() }) { Icon(Icons.Outlined.Refresh, contentDescription = "Rafraîchir") }
        }
    }
}

/** The producer space's bar action: « Mon exploitation » once the profile is a producer's (as `ProducerScreens` draws it). */
class ProducteurActions(private val navigator: Navigator, private val state: State<*>, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        if ((state.value as AgriculturalOrderState).isProducer == true) TextButton(onClick = { navigator.push(ExploitationScreen) }) { Text("Mon exploitation") }
    }
}
