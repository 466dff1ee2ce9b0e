/*
 * Holds two swap screens. The home splits my swaps by status into a waiting list and an under-way
 * list and hands both to SwapAccueilContentLambda, reading SwapViewModel's state flow. « Mes
 * offres » lists my published offers and withdraws one after a confirmation dialog. It keeps its
 * own state in remembered holders and calls SwapRepository directly, through the companion's
 * fetchOffers, which runs again after a successful withdrawal.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.ads.ScreenContent
import app.network.SuccessResult
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.swap.SwapRepository
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.StatutSwap
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import swap.SwapViewModel
import swap.errorText

/*
 * The swap screens whose pieces the glue holds (the first commit's SwapAccueilScreen.kt and
 * SwapMesOffresScreen.kt hold another product's screens of those names and stay out).
 */

/** « Swap espèces »: the glue's bar (ScreenContent 27) over SwapAccueilContentLambda, my swaps waiting then under way. */
data object SwapAccueilScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SwapViewModel>()
        val uiState = viewModel.uiStateFlow.collectAsState()
        // Runs once per entry into composition; the two lists below are recomputed from uiState on
        // every recomposition.
        LaunchedEffect(Unit) { viewModel.load(null) }
        // Waiting holds OFFERT swaps, and under way holds APPARIE, REMIS and LITIGE. REGLE,
        // REMBOURSE, EXPIRE and ANNULE swaps appear in neither list.
        val pending = ArrayList(uiState.value.swaps.filter { it.statut == StatutSwap.OFFERT })
        val active = ArrayList(uiState.value.swaps.filter { it.statut == StatutSwap.APPARIE || it.statut == StatutSwap.REMIS || it.statut == StatutSwap.LITIGE })
        Scaffold(
            topBar = { ScreenContent(navigator, 27)(currentComposer, 0) },
            containerColor = AppColors.current().background,
        ) { padding -> SwapAccueilContentLambda(navigator, pending, active, uiState)(padding) }
    }
}

/** « Mes offres »: the notes I offer on the market, each withdrawn after a confirmation (the glue's ScreenActions kind 0). */
class SwapMesOffresScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // This screen uses no view model. The repository is injected and every value is remembered
        // here, so all of it resets when the screen leaves composition.
        val repository = koinInject<SwapRepository>()
        val scope = rememberCoroutineScope()
        val offres = remember { mutableStateOf<List<OffreEspeces>>(emptyList()) }
        // Starts true so the first frame shows the spinner rather than the empty state.
        val chargement = remember { mutableStateOf(true) }
        val erreur = remember { mutableStateOf<String?>(null) }
        val enCours = remember { mutableStateOf(false) }
        val messageReussite = remember { mutableStateOf<String?>(null) }
        val offreAConfirmer = remember { mutableStateOf<OffreEspeces?>(null) }
        // Inside the class this call resolves to the companion's fetchOffers, which reads
        // getMesOffres, and not to the package's top-level one that reads the market. The
        // arguments follow its order: list before the loading flag.
        LaunchedEffect(Unit) { fetchOffers(repository, offres, chargement, erreur) }

        Scaffold(
            topBar = { ScreenContentLambda(navigator, 0)(currentComposer, 0) },
            containerColor = AppColors.current().background,
        ) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                messageReussite.value?.let { item { Text(it, color = AppColors.current().success) } }
                erreur.value?.let { item { Text(it, color = AppColors.current().error) } }
                when {
                    // The spinner replaces the list only while it is empty, so a reload after a
                    // withdrawal keeps the old offers on screen until the new ones arrive.
                    chargement.value && offres.value.isEmpty() -> item { LoadingIndicator(text = "Chargement...") }
                    offres.value.isEmpty() -> item { EmptyState(title = "Aucune offre publiée.") }
                    else -> items(offres.value, key = { it.id }) { offre ->
                        OffreCard(offre) {
                            TextButton(onClick = { offreAConfirmer.value = offre }) { Text("Retirer") }
                        }
                    }
                }
            }
        }

        // The dialog sits outside the Scaffold and shows whenever an offer is chosen. Tapping
        // outside it or « Annuler » clears the choice.
        offreAConfirmer.value?.let { offre ->
            AlertDialog(
                onDismissRequest = { offreAConfirmer.value = null },
                confirmButton = {
                    TextButton(
                        enabled = !enCours.value,
                        onClick = {
                            scope.launch {
                                // enCours disables the confirm button while the withdrawal request
                                // runs.
                                enCours.value = true
                                val resultat = repository.retirerOffre(offre.id)
                                // Both outcomes close the dialog. On success the message stays for
                                // the life of the screen and the list is reloaded; on failure the
                                // list is left as it was.
                                if (resultat is SuccessResult) {
                                    messageReussite.value = "Offre retirée."
                                    offreAConfirmer.value = null
                                    fetchOffers(repository, offres, chargement, erreur)
                                } else {
                                    erreur.value = resultat.errorText()
                                    offreAConfirmer.value = null
                                }
                                enCours.value = false
                            }
                        },
                    ) { Text("Retirer") }
                },
                dismissButton = { TextButton(onClick = { offreAConfirmer.value = null }) { Text("Annuler") } },
                title = { Text("Retirer cette offre ?") },
            )
        }
    }

    companion object {
        /** Loads my offers into [offres]; a failure's message goes to [erreur]. */
        @JvmStatic
        suspend fun fetchOffers(
            repository: SwapRepository,
            offres: MutableState<in List<OffreEspeces>>,
            chargement: MutableState<in Boolean>,
            erreur: MutableState<String?>,
        ) {
            // The in-projections let holders of a wider element type be passed. erreur is cleared
            // only on success, so an older message stays while a reload fails, and offres keeps
            // its previous value on failure.
            chargement.value = true
            val result = repository.getMesOffres()
            if (result is SuccessResult) {
                offres.value = result.data
                erreur.value = null
            } else {
                erreur.value = result.errorText()
            }
            chargement.value = false
        }
    }
}
