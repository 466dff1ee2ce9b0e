/*
 * Shows the user's property alerts from two AlertesViewModel flows: state picks the loading, error
 * or list branch, and uiState carries the creation dialog's progress plus its erreur or info
 * message. Loading starts once when the screen opens. Each row switches its alert through activer,
 * while deletion first stores the chosen alert in aSuppr and calls supprimer only after the
 * confirmation dialog. The top-bar button opens NouvelleAlerteDialog, whose name and
 * AlerteCriteres go to an ActionHandler remembered for as long as that dialog is shown.
 */
package app.immobilier.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedTextField
import app.actions.ActionHandler
import com.brivaro.app.data.immobilier.AlerteCriteres
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import app.feature.immobilier.AlertesViewModel
import app.ui.components.Scaffold
import app.theme.AppColors

import com.brivaro.app.data.immobilier.AlerteImmobilier

/**
 * Ecran des alertes immobilieres : liste des alertes, avec une
 * confirmation avant la suppression d'une alerte.
 */
object AlertesImmobilierScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Voyager's koinScreenModel resolves the view model from Koin and keeps it for this
        // screen's lifetime, so recomposition reuses the same instance and its state.
        val viewModel = koinScreenModel<AlertesViewModel>()
        val state = viewModel.state.collectAsState().value

        val (supprimerId, setSupprimerId) = remember { mutableStateOf(false) }
        // Non-null means the confirmation dialog below is shown for this alert; every exit path of
        // that dialog sets it back to null.
        var aSuppr by remember { mutableStateOf<AlerteImmobilier?>(null) }

        // Keyed on Unit, so charger runs once when Content enters composition and is not repeated
        // on recomposition.
        LaunchedEffect(Unit) { viewModel.charger() }
        // The new alert's dialog, and what its creation answered.
        val creation = remember { mutableStateOf(false) }
        // A separate flow from state, so creation progress and messages update without changing
        // which list branch is shown.
        val etatCreation by viewModel.uiState.collectAsState()

        Scaffold(
            containerColor = AppColors.BackgroundLight,
            topBar = {
                TopAppBar(
                    title = { Text("Mes alertes", fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour")
                        }
                    },
                    actions = { TextButton(onClick = { creation.value = true }) { Text("Nouvelle alerte") } },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = AppColors.White,
                        titleContentColor = AppColors.TextPrimary,
                    ),
                )
            },
        ) { padding ->
            when (state) {
                is AlertesViewModel.State.Chargement -> Box(
                    Modifier.fillMaxSize().padding(padding),
                    Alignment.Center,
                ) { CircularProgressIndicator(color = AppColors.Primary) }

                is AlertesViewModel.State.Erreur -> Column(
                    Modifier.fillMaxSize().padding(padding),
                    Arrangement.Center,
                    Alignment.CenterHorizontally,
                ) {
                    Text(state.message, color = AppColors.Error)
                    Spacer(Modifier.height(8.dp))
                    // Retrying goes through rafraichir, not charger, which only runs from the
                    // launch effect.
                    TextButton(onClick = { viewModel.rafraichir() }) { Text("Réessayer") }
                }

                is AlertesViewModel.State.Chargé -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.padding(padding),
                ) {
                    (etatCreation.erreur ?: etatCreation.info)?.let { item { Text(it, color = AppColors.TextSecondary) } }
                    // Just above, a creation message is added as the first list item, with erreur
                    // taking precedence over info; when both are null, no item is added.
                    if (state.alertes.isEmpty()) {
                        item {
                            // fillParentMaxSize sizes this single item to the LazyColumn viewport,
                            // so the placeholder is centred on screen and not pinned to the top.
                            Box(
                                Modifier.fillParentMaxSize(),
                                Alignment.Center,
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text("🔔", fontSize = 40.sp)
                                    Spacer(Modifier.height(12.dp))
                                    Text(
                                        "Aucune alerte",
                                        fontWeight = FontWeight.SemiBold,
                                        color = AppColors.TextPrimary,
                                    )
                                    Spacer(Modifier.height(6.dp))
                                    Text(
                                        "Depuis le fil, appuyez sur « Créer l’alerte »\n" +
                                            "et elle s’enverra dès qu’un bien correspond.",
                                        style = MaterialTheme.typography.bodySmall,
                                        color = AppColors.TextSecondary,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        }
                    } else {
                        // Keying by id keeps each row's composition tied to its alert when the
                        // list changes; the delete action only arms the confirmation dialog.
                        items(state.alertes, key = { it.id }) { alerte ->
                            CarteAlerte(
                                alerte = alerte,
                                onToggle = { viewModel.activer(alerte.id, it) },
                                onSupprimer = { aSuppr = alerte },
                            )
                        }
                    }
                }
            }
        }

        // The dialog is composed only while creation is true, so its remembered fields and handler
        // are dropped on close and start fresh on the next opening.
        if (creation.value) {
            // The handler is kept across recompositions while the same viewModel is in use; it
            // also receives the creation flag that controls whether the dialog is shown.
            val creer = remember(viewModel) { ActionHandler(7, viewModel, creation) }
            NouvelleAlerteDialog(etatCreation.creating, { nom, criteres -> creer(nom, criteres) }) { creation.value = false }
        }

        // Confirming calls supprimer and then clears aSuppr, while dismissing or cancelling clears
        // it without deleting.
        aSuppr?.let { alerte ->
            AlertDialog(
                onDismissRequest = { aSuppr = null },
                title = { Text("Supprimer cette alerte ?") },
                text = {
                    Text(
                        "« ${alerte.libelle} » ne notifiera plus. Les biens déjà reçus restent " +
                            "dans vos notifications.",
                    )
                },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.supprimer(alerte.id)
                        aSuppr = null
                    }) { Text("Supprimer", color = AppColors.Error) }
                },
                dismissButton = {
                    TextButton(onClick = { aSuppr = null }) { Text("Annuler") }
                },
            )
        }
    }
}

/** A new alert: its name, a property type and a zone (its criteria); « Créer l'alerte » hands them to [onCreer]. */
@Composable
internal fun NouvelleAlerteDialog(enCours: Boolean, onCreer: (String, AlerteCriteres) -> Unit, onDismiss: () -> Unit) {
    // Held inside the dialog, so typed values are lost whenever the caller removes it from
    // composition.
    val nom = remember { mutableStateOf("") }
    val type = remember { mutableStateOf<String?>(null) }
    val zone = remember { mutableStateOf("") }
    // On confirm, nom is sent as typed and typeBien stays null if no type was picked. zone is
    // trimmed and becomes null when blank, for example "  Lyon " gives "Lyon" and "   " gives
    // null. The button is disabled while enCours, and the dialog does not close itself on confirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Nouvelle alerte") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(nom.value, { nom.value = it }, label = { Text("Nom de l'alerte (facultatif)") })
                // The horizontal scroll lets the TYPES_BIEN choices overflow the dialog's width;
                // picking a value replaces the single selected type.
                Box(Modifier.horizontalScroll(rememberScrollState())) { SelecteurImmo(TYPES_BIEN, type.value) { type.value = it } }
                OutlinedTextField(zone.value, { zone.value = it }, label = { Text("Quartier ou ville") })
            }
        },
        confirmButton = {
            TextButton(onClick = { onCreer(nom.value, AlerteCriteres(typeBien = type.value, zone = zone.value.trim().ifEmpty { null })) }, enabled = !enCours) {
                Text("Créer l'alerte")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
    )
}
