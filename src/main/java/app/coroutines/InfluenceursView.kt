/*
 * InfluenceursView gets InfluenceursViewModel from Koin, scoped to the given Voyager screen, and
 * collects its etat as Compose state. It starts charger() once, then hands the model and state to
 * InfluenceursContentLambda inside ScreenScaffold, which gets a back action only when there is a
 * screen to return to. profileCard draws one creator with a follower count and a follow button.
 */
package app.coroutines

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import app.ui.components.ScreenScaffold
import app.ui.screens2.InfluenceursContentLambda
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.influenceurs.CATEGORIES_INFLUENCEURS
import com.brivaro.app.domain.influenceurs.ProfilInfluenceur
import com.brivaro.app.feature.influenceurs.InfluenceursViewModel

/** Influenceurs: creators by category, to follow. */
@Composable
fun InfluenceursView(screen: Screen) {
    // currentOrThrow throws when no Voyager Navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow
    // koinScreenModel ties the model to the screen's lifecycle, so recomposition reuses the same
    // instance and its loaded data.
    val viewModel = screen.koinScreenModel<InfluenceursViewModel>()
    val state = viewModel.etat.collectAsState()
    // The key Unit makes this run when the view enters composition and not on recompositions.
    // Leaving and re-entering composition runs charger() again.
    LaunchedEffect(Unit) { viewModel.charger() }
    // onBack is null on the root of the stack, where popping has nowhere to go.
    ScreenScaffold(title = "Influenceurs", subtitle = "Créateurs à suivre", onBack = if (navigator.canPop) ({ navigator.pop() }) else null) { padding ->
        InfluenceursContentLambda(viewModel, state, 0).invoke(padding, currentComposer, 0)
    }
}

/**
 * One creator's row. The same onClick serves both button states, so whether a tap follows or
 * unfollows is decided by the caller. enabled greys out either button, for example while a request
 * is in flight.
 */
@Composable
fun profileCard(profil: ProfilInfluenceur, enabled: Boolean, onClick: () -> Unit) {
    ClickableCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(profil.nom, style = MaterialTheme.typography.titleSmall)
                // The plural "s" appears only above one: 0 and 1 read "abonné", 2 reads "2
                // abonnés".
                Text("${profil.abonnes} abonné${if (profil.abonnes > 1) "s" else ""}", style = MaterialTheme.typography.labelMedium)
            }
            // estSuivi is nullable, and only true shows « Suivi »; null counts as not followed and
            // shows « Suivre ».
            if (profil.estSuivi == true) OutlineButton(text = "Suivi", onClick = onClick, enabled = enabled)
            else PrimaryButton(text = "Suivre", onClick = onClick, enabled = enabled)
        }
    }
}
