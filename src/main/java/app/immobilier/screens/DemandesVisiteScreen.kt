package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.VisiteRecue
import com.brivaro.app.feature.immobilier.DemandesVisiteEffect
import com.brivaro.app.feature.immobilier.DemandesVisiteViewModel
import app.theme.AppColors
import app.ui.components.Scaffold

object DemandesVisiteScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Voyager scopes this view model to the screen, so its state outlives recompositions.
        val vm = koinScreenModel<DemandesVisiteViewModel>()
        val uiState by vm.state.collectAsState()

        // Keyed on Unit, this collector starts once when the screen enters composition and is
        // cancelled when it leaves. Toast effects are consumed and ignored here.
        LaunchedEffect(Unit) {
            vm.effect.collect { effect ->
                when (effect) {
                    is DemandesVisiteEffect.Toast -> {}
                }
            }
        }

        // Dialogue d'action (Accepter / Refuser)
        var actionState by remember { mutableStateOf<VisiteRecue?>(null) }
        // Dialogue de visualisation complète
        var detailState by remember { mutableStateOf<VisiteRecue?>(null) }
        // Visite à déplacer, visite dont on rédige le compte rendu
        val deplacement = remember { mutableStateOf<VisiteRecue?>(null) }
        val releve = remember { mutableStateOf<VisiteRecue?>(null) }

        val colors = AppColors.get()
        Scaffold(
            topBar = {
                VisitesTabRow(
                    navigator    = navigator,
                    currentRoute = VisitesRoute.DEMANDES_RECUES,
                    modifier     = Modifier.statusBarsPadding()
                )
            },
            containerColor = colors.background
        ) { paddingValues ->
            Box(Modifier.padding(paddingValues).fillMaxSize()) {
                // Branch order sets priority: loading hides both the error and the list, and an
                // error hides any stale requests.
                when {
                    uiState.isLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                        CircularProgressIndicator()
                    }
                    uiState.error != null -> ErrorView(uiState.error!!) { vm.refresh() }
                    // The empty view appears only after loading has finished without an error.
                    uiState.demandes.isEmpty() -> DemandesRecuesEmpty()
                    else -> LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Keying by id ties each card's state to its request when the list
                        // changes. Ids must be unique, since duplicate keys make LazyColumn throw.
                        // Accept and Refuse both open the same dialog, which reports the choice
                        // itself.
                        items(uiState.demandes, key = { it.id }) { visite ->
                            VisiteRecueCard(
                                visite           = visite,
                                onView           = { detailState = visite },
                                onAccepter       = { actionState = visite },
                                onRefuser        = { actionState = visite },  // Ouvre le dialogue d'action
                                onVerifierPaiement = { vm.verifierPaiement(it) },
                                onDeplacer       = { deplacement.value = visite },
                                onCompteRendu    = { releve.value = visite }
                            )
                        }
                    }
                }
            }
        }

        // Dialogue accepter/refuser
        actionState?.let { visite ->
            VisiteActionDialog(
                onDismiss   = { actionState = null },
                onConfirmer = { accepter, raison ->
                    if (accepter) vm.accepter(visite) else vm.refuser(visite, raison)
                    actionState = null
                }
            )
        }

        deplacement.value?.let { visite ->
            DialogueDeplacerVisite(visite, VisiteActionHandler(vm, visite, deplacement)) { deplacement.value = null }
        }
        releve.value?.let { visite ->
            DialogueCompteRendu(VisiteActionHandler2(vm, visite, releve)) { releve.value = null }
        }

        // Dialogue détail complet
        detailState?.let { visite ->
            VisiteDetailDialog(
                visite      = visite,
                onDismiss   = { detailState = null },
                onConfirmer = { accepter, raison ->
                    if (accepter) vm.accepter(visite) else vm.refuser(visite, raison)
                    detailState = null
                }
            )
        }
    }
}
