/*
 * Draws the jobs feature: cards for an offer and for an application, the search and trends screen,
 * an offer's detail with applying, and a simulation test's tasks. Each of the three screens
 * fetches a FlowRunner screen model from the scope of the navigator's top screen, collects its
 * uiState, starts a load in a LaunchedEffect and sends user actions back to it. Navigation goes
 * from the list to EmploisDetailScreen by offer id, and from an application to
 * EmploisSimulationScreen by its simulationId.
 */
package app.jobs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import com.brivaro.app.feature.talent.screens.TalentScreen
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.atis.FlowRunner
import app.navigation.screens.EmploisDetailScreen
import app.navigation.screens.EmploisSimulationScreen
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.ScreenScaffold
import app.ui.components.TabSelector
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.atis.CandidatureAtis
import com.brivaro.app.data.atis.OffreAtis
import kotlinx.coroutines.launch

/** A job offer's card: the post, the company and place, the skills asked. */
object OffreAtisComponents {
    @Composable @JvmStatic
    fun offreItem(offre: OffreAtis, onClick: () -> Unit) {
        ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
            Text(offre.title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            // Company and place are joined with « · », and a missing one is dropped along with its
            // separator. With both missing the line is empty.
            Text(listOfNotNull(offre.companyName, offre.location).joinToString(" · "), color = AppColors.current().textTertiary)
            if (offre.skills.isNotEmpty()) Text(offre.skills.joinToString(", "), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The talent's application: the post and where it stands in the pipeline. */
object ClientHolder {
    @Composable @JvmStatic
    fun candidatureItem(candidature: CandidatureAtis, onClick: () -> Unit) {
        ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
            Text(candidature.jobTitle, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            // step and matchScore are printed as given, so a score of 80 reads « correspondance 80
            // % ».
            Text("Étape : ${candidature.step} · correspondance ${candidature.matchScore} %", color = AppColors.current().textTertiary)
        }
    }
}

/** Emploi, the home tile's screen: search job offers (one opens its detail); the market's trends. */
object EmploiContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model comes from the top screen's scope, so this content shares it with anything
        // else drawn for that screen.
        val viewModel = navigator.lastItem.koinScreenModel<FlowRunner>()
        val state by viewModel.uiState.collectAsState()
        // The tab and the query survive configuration changes. Tab 0 is Offres and tab 1 is
        // Tendances.
        var onglet by rememberSaveable { mutableIntStateOf(0) }
        var query by rememberSaveable { mutableStateOf("") }
        // Every tab switch reloads. Going back to Offres re-runs the search with the current
        // query, and Tendances loads the trends. Typing alone never searches.
        LaunchedEffect(onglet) { if (onglet == 0) viewModel.search(query) else viewModel.loadTrends() }
        // The bar's action opens my talent page (profile, passport, career, reverse recruitment).
        val talent: @Composable RowScope.() -> Unit = {
            IconButton(onClick = { navigator.push(TalentScreen) }) { Icon(Icons.Filled.Person, contentDescription = "Mon profil talent") }
        }
        ScreenScaffold(title = "Emploi", onBack = { navigator.pop() }, actionContent = talent) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                TabSelector(onglet, listOf("Offres", "Tendances"), { onglet = it })
                state.error?.let { Text(it, Modifier.padding(16.dp), color = AppColors.current().error) }
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The trends tab lists predictions, then skills, and returns, so neither the
                    // search field nor the offers are drawn there.
                    if (onglet == 1) {
                        item { Text("Vos chances", fontWeight = FontWeight.SemiBold) }
                        items(state.predictions) { Text("${it.jobTitle} · ${it.score} %") }
                        item { Text("Compétences demandées", fontWeight = FontWeight.SemiBold) }
                        items(state.competences) { Text("${it.nom} · ${it.offres} offre(s)") }
                        return@LazyColumn
                    }
                    item {
                        FormTextField(value = query, onValueChange = { query = it }, label = "Rechercher un poste, une compétence…")
                        PrimaryButton(text = "Rechercher", onClick = { viewModel.search(query) })
                    }
                    when {
                        // The spinner shows only while loading with no offers yet, so offers
                        // already present stay visible during a reload. With no offers and no load
                        // running, the empty state shows instead.
                        state.loading && state.offers.isEmpty() -> item { LoadingIndicator() }
                        state.offers.isEmpty() -> item { EmptyState(title = "Aucune offre trouvée", subtitle = "Essayez d'élargir vos critères de recherche.") }
                    }
                    // Offers are keyed by id, which must be unique within the list.
                    items(state.offers, key = { it.id }) { offre ->
                        OffreAtisComponents.offreItem(offre) { navigator.push(EmploisDetailScreen(offre.id)) }
                    }
                }
            }
        }
    }
}

/** A job offer ([emploiId]): applying to it, then the simulation test its recruiter invites to. */
class EmploisDetailContent(private val emploiId: String) {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = navigator.lastItem.koinScreenModel<FlowRunner>()
        val state by viewModel.uiState.collectAsState()
        // Loads the offer on entry, and again only if emploiId changes.
        LaunchedEffect(emploiId) { viewModel.loadOffre(emploiId) }
        ScreenScaffold(title = state.offre?.title ?: "Offre", onBack = { navigator.pop() }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Until the offer arrives, only the loading indicator is drawn.
                val offre = state.offre ?: return@Column LoadingIndicator()
                OffreAtisComponents.offreItem(offre) {}
                (state.error ?: state.message)?.let { Text(it, color = if (state.error != null) AppColors.current().error else AppColors.current().textPrimary) }
                // Applying passes the loaded offer, and the outcome is read back from the state as
                // candidature, error or message.
                PrimaryButton(text = "Postuler", onClick = { viewModel.apply(offre) })
                // The application block shows once the state holds a candidature. Both its card
                // and the invitation button open the simulation, and they do nothing while
                // simulationId is null.
                state.candidature?.let { candidature ->
                    val simulation = { candidature.simulationId?.let { navigator.push(EmploisSimulationScreen(it)) } }
                    ClientHolder.candidatureItem(candidature) { simulation() }
                    if (candidature.simulationInvitation) PrimaryButton(text = "Passer le test de simulation", onClick = { simulation() })
                }
            }
        }
    }
}

/** A simulation test (the id its candidature card opens it by): each task answered once. */
class EmploisSimulationContent(private val emploiId: String) {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = navigator.lastItem.koinScreenModel<FlowRunner>()
        val state by viewModel.uiState.collectAsState()
        // Answers are kept per task id in plain remembered state, so they are lost when this
        // content leaves composition.
        val reponses = remember { mutableStateMapOf<String, String>() }
        val scope = rememberCoroutineScope()
        // Loads the simulation on entry, keyed on emploiId.
        LaunchedEffect(emploiId) { viewModel.loadAtis(emploiId) }
        ScreenScaffold(title = state.simulation?.jobTitle ?: "Simulation", onBack = { navigator.pop() }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                state.error?.let { Text(it, Modifier.padding(16.dp), color = AppColors.current().error) }
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // With no simulation yet the list is empty. Tasks are keyed by id.
                    items(state.simulation?.tasks.orEmpty(), key = { it.id }) { tache ->
                        Text(tache.title, fontWeight = FontWeight.SemiBold)
                        Text(tache.description)
                        // A task already submitted shows only « Réponse envoyée ». The others show
                        // an answer field and a send button.
                        if (tache.submitted) Text("Réponse envoyée", color = AppColors.current().textTertiary)
                        else {
                            FormTextField(value = reponses[tache.id].orEmpty(), onValueChange = { reponses[tache.id] = it }, label = "Votre réponse")
                            // Sending launches submitJobAction in this screen's coroutine scope
                            // with the current text, or an empty string if nothing was typed. The
                            // task switches to sent only when the state reports it as submitted.
                            PrimaryButton(text = "Envoyer la réponse", onClick = {
                                scope.launch { viewModel.submitJobAction(emploiId, tache.id, reponses[tache.id].orEmpty()) }
                            })
                        }
                    }
                }
            }
        }
    }
}
