/*
 * Lays out the stays screen: a full-size LazyColumn padded by the given insets, with 16 dp inner
 * padding and 12 dp between items. Its item content comes from a LazyContentLambda built from the
 * stay state, the list, the current instant, the navigator and the expanded and selected holders.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.datetime.Instant
import evralin.screens.LazyContentLambda

// Contenu de la LazyColumn de MesSejours, mémorisé sur l'état, la liste, l'instant et le navigateur.
private data class MesSejoursContentLambda(
    val sejourState: State<SejourApiState?>,
    val sejours: List<Sejour>,
    val now: Instant,
    val navigator: Navigator,
    val expandedState: MutableState<Boolean>,
    val selectedState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val contentModifier = Modifier.fillMaxSize().padding(padding)
        val contentPadding = PaddingValues(16.dp)
        val spacing = Arrangement.spacedBy(12.dp)
        // Only the state, list, instant and navigator are keys. Passing new MutableState holders
        // alone keeps the lambda built with the earlier holders.
        val keyboardEvent = remember(sejourState, sejours, now, navigator) {
            LazyContentLambda(expandedState, selectedState, sejourState, navigator, sejours, now)
        }
        LazyColumn(
            modifier = contentModifier,
            contentPadding = contentPadding,
            verticalArrangement = spacing,
            content = keyboardEvent,
        )
    }
}
