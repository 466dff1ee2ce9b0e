/*
 * Shows the swap list screen. It gets a SwapScreenModel from Koin, starts a load-and-sync once on
 * entry and renders the collected UI state. Swaps are split by status into in-progress and
 * finished groups, each with its own header, and every card opens the tracking screen. The top bar
 * either pops back or pushes the configuration screen. While loading, only a spinner shows, and an
 * empty list with no error shows a placeholder.
 */
package app.actions2

import app.theme.AppColors
import app.ui.components.Scaffold
import swap.SwapScreenModel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * A data object has a single instance, so navigation pushes this same screen without any
 * arguments.
 */
data object SwapAccueilScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel scopes the model to this screen, so recompositions keep using the same
        // instance.
        val screenModel = koinScreenModel<SwapScreenModel>()
        // Each new emission of uiStateFlow recomposes the content with the latest state.
        val state by screenModel.uiStateFlow.collectAsState()

        // Keyed on Unit, the effect runs once when the screen enters composition, not on each
        // recomposition; leaving and re-entering starts it again.
        LaunchedEffect(Unit) {
            screenModel.chargerEtAutoSync()
        }

        // The two filters partition the swaps: each swap lands in exactly one list and keeps its
        // original order. Both lists are recomputed on every recomposition.
        val enCours = state.swaps.filter { it.statut in SwapStatuses.EN_COURS }
        val terminees = state.swaps.filter { it.statut !in SwapStatuses.EN_COURS }

        // The content lambda receives the bar insets as paddingValues, and the list applies them
        // before its horizontal padding so items start below the top bar.
        Scaffold(
            containerColor = AppColors.current().bg,
            topBar = {
                AppTopBar(
                    title = stringResource(Res.string.swap_title),
                    navigationIcon = {
                        Icon(
                            imageVector = EvaSwapIcons.Back,
                            contentDescription = stringResource(Res.string.back),
                            modifier = Modifier
                                .iconAction { navigator.pop() },
                            tint = AppColors.current().text,
                        )
                    },
                    actions = {
                        Icon(
                            painter = painterResource(BrivaroIcons.Plus),
                            contentDescription = stringResource(Res.string.swap_nouveau),
                            modifier = Modifier
                                .iconAction { navigator.push(SwapConfigScreen) },
                            tint = AppColors.current().text,
                        )
                    },
                )
            },
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = SwapSpacings.screenH),
                contentPadding = PaddingValues(vertical = SwapSpacings.section),
                verticalArrangement = Arrangement.spacedBy(SwapSpacings.section),
            ) {
                // Branch order matters here: loading wins even when swaps already exist, so the
                // list is hidden during a reload.
                when {
                    state.isLoading -> {
                        item {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                BrivaroLoader(size = 48.dp)
                            }
                        }
                    }
                    // An empty list that has an error falls to the else branch, where both groups
                    // are empty, so nothing is drawn for that case.
                    state.swaps.isEmpty() && state.error == null -> {
                        item {
                            EmptyListPlaceholder(
                                icon = EvaSwapIcons.Repeat,
                                title = stringResource(Res.string.swap_empty_label),
                                subtitle = stringResource(Res.string.swap_empty_subtitle),
                            )
                        }
                    }
                    else -> {
                        // The header item is emitted only together with its group, so an empty
                        // group leaves no stray title.
                        if (enCours.isNotEmpty()) {
                            item {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Box(
                                        modifier = Modifier
                                            .size(8.dp)
                                            .background(AppColors.current().roseRouge, CircleShape),
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    Text(
                                        text = stringResource(Res.string.swap_en_cours_label),
                                        style = MaterialTheme.typography.titleSmall,
                                        color = AppColors.current().text,
                                    )
                                }
                            }
                            // The push carries no reference to the tapped swap, so every card
                            // opens the same tracking screen.
                            items(enCours) { swap ->
                                SwapListCard(swap = swap) {
                                    navigator.push(SwapTrackingScreen)
                                }
                            }
                        }

                        if (terminees.isNotEmpty()) {
                            item {
                                // Kotlin's uppercase() uses Locale.ROOT, so the header's casing
                                // does not depend on the device language.
                                Text(
                                    text = stringResource(Res.string.swap_history_label).uppercase(),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = AppColors.current().grisTexte,
                                )
                            }
                            items(terminees) { swap ->
                                SwapListCard(swap = swap, dimmed = true) {
                                    navigator.push(SwapTrackingScreen)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
