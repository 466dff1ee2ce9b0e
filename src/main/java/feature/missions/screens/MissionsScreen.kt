/*
 * Draws the missions home: three tab lists (missions, open offers, providers) with loading, error
 * and empty states, full-width clickable cards, and text helpers for status codes, prices and
 * budgets. The view model's uiState is collected into a MissionsUiState, and one MutableState
 * holds the tab index: the tab selector writes it and MissionsBuilderContent reads it to pick the
 * list. Each card click pushes the matching detail screen onto the navigator. MissionsContent
 * calls load once on entry, again with a category id or null when a chip is tapped on the offers
 * tab, and with no argument on retry.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.MissionsViewModel
import app.presentation.MissionsUiState
import app.ui.components.AppTopBar
import app.ui.components.ScreenScaffold
import app.ui.components.TabSelector
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PrestataireMission

/** The mission card; the merged cards' lambda draws it too. */
@Composable
@JvmName("carteMission")
fun CarteMission(mission: Mission, onClick: () -> Unit) {
    ClickableCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        MissionCardContent(mission = mission)
    }
}

@Composable
@JvmName("carteOffre")
fun CarteOffre(offre: OffreMission, onClick: () -> Unit) {
    ClickableCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        OffreCardContent(offre = offre)
    }
}

@Composable
@JvmName("cartePrestataire")
fun CartePrestataire(prestataire: PrestataireMission, onClick: () -> Unit) {
    ClickableCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        PrestataireCardContent(prestataire = prestataire)
    }
}

/**
 * Branch order matters: loading and error take the whole tab only while the list is empty, so with
 * isLoading true and 3 items the list stays shown and no spinner appears.
 */
@Composable
private fun OngletMissions(
    items: List<Mission>,
    isLoading: Boolean,
    errorMessage: String?,
    onRetry: () -> Unit,
    onOpen: (Mission) -> Unit,
) {
    when {
        isLoading && items.isEmpty() -> LoadingIndicator(modifier = Modifier.fillMaxSize())
        errorMessage != null && items.isEmpty() -> ErrorMessage(
            message = errorMessage,
            onRetry = onRetry,
            modifier = Modifier.fillMaxSize(),
        )

        items.isEmpty() -> EmptyState(
            title = "Aucune mission disponible",
            subtitle = "Les missions attribuables par un agent apparaîtront ici.",
            modifier = Modifier.fillMaxSize(),
        )

        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each card's click passes its own mission to onOpen, so the caller decides where it
            // leads.
            items(items) { mission ->
                CarteMission(
                    mission = mission,
                    onClick = { onOpen(mission) },
                )
            }
        }
    }
}

@Composable
private fun OngletOffres(
    items: List<OffreMission>,
    isLoading: Boolean,
    errorMessage: String?,
    onRetry: () -> Unit,
    onOpen: (OffreMission) -> Unit,
) {
    // The same precedence as the missions tab: spinner, then error, then empty text, then the
    // list.
    when {
        isLoading && items.isEmpty() -> LoadingIndicator(modifier = Modifier.fillMaxSize())
        errorMessage != null && items.isEmpty() -> ErrorMessage(errorMessage, onRetry, Modifier.fillMaxSize())
        items.isEmpty() -> EmptyState(
            title = "Aucune offre ouverte",
            subtitle = "Publiez la première offre de mission.",
            modifier = Modifier.fillMaxSize(),
        )

        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(items) { offre ->
                CarteOffre(offre = offre, onClick = { onOpen(offre) })
            }
        }
    }
}

@Composable
private fun OngletPrestataires(
    items: List<PrestataireMission>,
    isLoading: Boolean,
    errorMessage: String?,
    onRetry: () -> Unit,
    onOpen: (PrestataireMission) -> Unit,
) {
    // With errorMessage set and 2 providers already loaded, the list is shown and the error is
    // not.
    when {
        isLoading && items.isEmpty() -> LoadingIndicator(modifier = Modifier.fillMaxSize())
        errorMessage != null && items.isEmpty() -> ErrorMessage(errorMessage, onRetry, Modifier.fillMaxSize())
        items.isEmpty() -> EmptyState(
            title = "Aucun prestataire trouvé",
            subtitle = "Les profils prestataires apparaîtront ici.",
            modifier = Modifier.fillMaxSize(),
        )

        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(items) { prestataire ->
                CartePrestataire(prestataire = prestataire, onClick = { onOpen(prestataire) })
            }
        }
    }
}

/**
 * Maps known status codes to display labels; any other code, including an empty one, is returned
 * unchanged.
 */
internal fun statutLabel(statut: String): String = when (statut) {
    "en_cours" -> "En cours"
    "terminee" -> "Terminée"
    "livree" -> "Livrée"
    "annulee" -> "Annulée"
    "attribuee" -> "Attribuée"
    "ouverte" -> "Ouverte"
    "validee" -> "Validée"
    else -> statut
}

/**
 * Reversing first makes the chunks of 3 start from the units: 1234567 becomes "7654321", then "765
 * 432 1", then "1 234 567 GNF" after the second reversal.
 */
internal fun formatPrice(gnf: Long): String {
    // Groups digits by thousands, counted from the right.
    val text = gnf.toString()
        .reversed()
        .chunked(3)
        .joinToString(" ")
        .reversed()
    return "$text GNF"
}

internal fun formatBudget(min: Long?, max: Long?): String {
    // A range is shown only when both bounds exist and differ; min 50000 and max 50000 fall to the
    // max branch and give "50 000 GNF", only min gives that price, and neither gives the
    // negotiation text.
    return when {
        min != null && max != null && min != max -> "${formatPrice(min)} – ${formatPrice(max)}"
        max != null -> formatPrice(max)
        min != null -> formatPrice(min)
        else -> "Budget à négocier"
    }
}

/**
 * The missions home that the Missions tile opens: missions, open offers (filtered by a category
 * chip) and providers, one tab each. Its model lives as long as the screen that hosts it.
 */
object MissionsContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is looked up through the navigator's top screen, so it is shared with that
        // screen rather than created for this object.
        val viewModel = navigator.lastItem.koinScreenModel<MissionsViewModel>()
        val state by viewModel.uiState.collectAsState()
        // rememberSaveable keeps the chosen tab across recreation; the same state object is handed
        // to the tab bar and the list below.
        val ongletState = rememberSaveable { mutableStateOf(0) }
        var onglet by ongletState
        // Runs once on entry, with no category, so the first load is unfiltered.
        LaunchedEffect(Unit) { viewModel.load() }
        Column(Modifier.fillMaxSize()) {
            // The value returned for the navigator, tab state and tab titles is invoked at once,
            // inside this column and above the chips.
            MissionsContent2(navigator, ongletState, ONGLETS)()
            // Chips appear only on tab 1, offers, and only once the state holds at least one
            // category.
            if (onglet == 1 && state.categories.isNotEmpty()) {
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for (categorie in state.categories) {
                        // Tapping the chosen chip calls load(null) and clears the filter; tapping
                        // another reloads with its id, e.g. with categorieId 3, chip 3 loads null
                        // and chip 5 loads 5.
                        val choisie = categorie.id == state.categorieId
                        FilterChip(
                            selected = choisie,
                            onClick = { viewModel.load(if (choisie) null else categorie.id) },
                            label = { Text(categorie.nom) },
                        )
                    }
                }
            }
            // Positional arguments in declaration order: tab state, mission, offer and provider
            // openers, state, then retry, which calls load with no argument, not with the current
            // categorieId.
            MissionsBuilderContent(
                ongletState, { navigator.push(MissionDetailScreen(it.id)) }, { navigator.push(MissionsOffreDetailScreen(it.id)) },
                { navigator.push(MissionsPrestataireDetailScreen(it.id)) }, state, { viewModel.load() },
            )
        }
    }
}

/** The missions home's tabs. */
private val ONGLETS = listOf("Missions", "Offres", "Prestataires")

/** The missions home's bar in [MissionsBuilderScreen]'s form: its title, back, and the tabs that switch the list below. */
@Composable
fun MissionsBuilderTopBar(selectedTabState: MutableState<Int>, onBack: () -> Unit) {
    // TabSelector writes the tapped index straight into the shared state, which recomposes
    // whatever list reads it.
    Column {
        AppTopBar(title = "Missions", onBack = onBack)
        TabSelector(selectedTabState.value, ONGLETS, { selectedTabState.value = it })
    }
}

/** The missions home's list of the chosen tab: missions, open offers or providers, each opening its page. */
@Composable
fun MissionsBuilderContent(
    selectedTabState: MutableState<Int>,
    onOpenDetail: (Mission) -> Unit,
    onOpenOffre: (OffreMission) -> Unit,
    onOpenPrestataire: (PrestataireMission) -> Unit,
    state: MissionsUiState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // Index 0 shows missions, 1 shows offers, and any other value shows providers; all three
        // share state.isLoading and state.error, so one error appears on every tab whose list is
        // empty.
        when (selectedTabState.value) {
            0 -> OngletMissions(state.missions, state.isLoading, state.error, onRetry, onOpenDetail)
            1 -> OngletOffres(state.offres, state.isLoading, state.error, onRetry, onOpenOffre)
            else -> OngletPrestataires(state.prestataires, state.isLoading, state.error, onRetry, onOpenPrestataire)
        }
    }
}

/** The pages [MissionsBuilderScreen] opens, under the names it gives them. */
typealias DetailMissionScreen = MissionDetailScreen
/**
 * An alias keeps the target's constructor, so the names offreId and prestataireId used in
 * MissionsBuilderScreen are the aliased classes' own parameter names.
 */
typealias DetailOffreScreen = MissionsOffreDetailScreen
typealias DetailPrestataireScreen = MissionsPrestataireDetailScreen
