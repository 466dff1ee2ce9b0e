/*
 * Draws the loyalty screen from the stateSlice of ServicesAnnuaireViewModel, injected through
 * Koin. While no programme is loaded, the screen shows either an error with a retry or a loading
 * indicator. Once a programme is loaded, a lazy list shows the points, the exchange section, any
 * error inline, the challenges and the points history. Challenge and history rows are keyed by id.
 * DefiFideliteCard draws one challenge's card and is also used by ListItemContent kind 0.
 */
package app.airtime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.ads.ScreenContent
import app.presentation.ServicesAnnuaireViewModel
import app.theme.AppColors
import app.ui.components.AppCard
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import org.koin.compose.koinInject
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.DefiFidelite

/**
 * « Fidélité »: my points and the exchange of 500 of them (ComposeScreenContent 0), the
 * challenges under way and the points' history; its bar is the glue's ScreenContent 2.
 */
object ServicesFideliteView {
    /**
     * Must be called under a Voyager Navigator, since the navigator lookup throws otherwise.
     */
    @Composable
    fun Content() {
        // currentOrThrow throws when no Navigator is provided above this screen.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinInject<ServicesAnnuaireViewModel>()
        // Read through state.value so that each change recomposes the screen; the State itself is
        // handed to the exchange section.
        val state = viewModel.stateSlice.collectAsState()
        // The top bar is another composable function object, invoked with the current composer.
        Scaffold(
            topBar = { ScreenContent(navigator, 2)(currentComposer, 0) },
            containerColor = AppColors.current().background,
        ) { padding ->
            val programme = state.value.programme
            when {
                // The error replaces the page only while no programme is loaded. The !! below
                // rests on this same null check, and the retry reloads the services.
                programme == null && state.value.error != null ->
                    ErrorMessage(state.value.error!!, { viewModel.loadServices() }, Modifier.padding(padding))
                // No programme and no error: still loading.
                programme == null -> LoadingIndicator(Modifier.padding(padding))
                else -> LazyColumn(
                    Modifier.fillMaxSize().padding(padding),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item {
                        // The same headline as FideliteHeaderContent.
                        Text("${programme.points} points", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
                    }
                    // The exchange section is invoked with this item's LazyItemScope and the
                    // current composer.
                    item { ComposeScreenContent(programme, viewModel, state, 0)(this, currentComposer, 0) }
                    // With a programme loaded, an error becomes one row above the challenges, so
                    // the loaded data stays visible.
                    state.value.error?.let { item { Text(it, color = AppColors.current().error) } }
                    // Section titles come from their own objects, composed within this item.
                    item { with(ActiveChallengesTitleItem) { Content() } }
                    // Keyed by challenge id; a lazy list throws on duplicate ids.
                    items(programme.defis, key = { it.id }) { DefiFideliteScreens.DefiFideliteCard(it) }
                    item { with(PointsHistoryTitleItem) { Content() } }
                    // History rows are keyed by movement id; duplicates throw here too.
                    items(programme.historique, key = { it.id }) { ligne ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            // The description when present, else the source.
                            Text(ligne.description ?: ligne.source, color = AppColors.current().textPrimary)
                            // Positive amounts get a "+" and the success colour; zero and
                            // negatives keep their own sign in the secondary colour.
                            Text((if (ligne.points > 0) "+" else "") + "${ligne.points}", fontWeight = FontWeight.SemiBold, color = if (ligne.points > 0) AppColors.current().success else AppColors.current().textSecondary)
                        }
                    }
                }
            }
        }
    }
}

/** A loyalty challenge: its title, what it asks, its progress and its reward. */
object DefiFideliteScreens {
    @JvmStatic
    @Composable
    fun DefiFideliteCard(defi: DefiFidelite) = AppCard(Modifier.fillMaxWidth()) {
        Text(defi.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        defi.description?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary) }
        // The goal is raised to at least 1, so 0 never divides, and the ratio is clamped to 0..1.
        // For example 3 / 5 gives 0.6, 7 / 5 gives 1, and goal 0 with progress 2 gives 2 / 1,
        // clamped to 1.
        LinearProgressIndicator(progress = { (defi.progression.toFloat() / defi.objectif.coerceAtLeast(1)).coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp))
        // A completed challenge shows "Terminé" instead of its counts, e.g. "3 / 5 · +100 points"
        // before completion.
        Text(
            (if (defi.estComplete) "Terminé" else "${defi.progression} / ${defi.objectif}") + " · +${defi.pointsRecompense} points",
            style = MaterialTheme.typography.labelMedium,
            color = AppColors.current().textSecondary,
        )
    }
}
