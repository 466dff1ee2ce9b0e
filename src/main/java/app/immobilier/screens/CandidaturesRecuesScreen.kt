/*
 * Shows the applications received for one property (when bienId is set) or for all of them, and
 * lets the owner accept or refuse each one. Content takes its view model from Koin, collects its
 * state flow and asks it to load on entry, then shows one of three bodies: a spinner while
 * isLoading, an empty message, or a paged list. Tapping a card stores that reply in selected,
 * which opens a confirmation dialog, and confirming sends the reply's statut to updateStatut.
 * Further pages are requested by a footer item for as long as state.hasNext is true.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.feature.immobilier.CandidaturesRecuesViewModel
import app.theme.AppColors

/**
 * Écran CANDIDATURES — liste les dossiers reçus d'un bien ou de tout le parc.
 * Permet au propriétaire d'accepter ou refuser chaque dossier.
 */
data class CandidaturesRecuesScreen(
    @JvmField val bienId: String? = null,
    val titre:  String? = null
) : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val nav    = LocalNavigator.currentOrThrow
        val model  = koinScreenModel<CandidaturesRecuesViewModel>()
        // Each emission of stateFlow recomposes the screen, and every branch below reads from this
        // one snapshot.
        val state  by model.stateFlow.collectAsState()

        // Keyed on bienId, so load runs when the screen enters composition and again only if
        // bienId changes; a null bienId is passed as is, which the empty-state text treats as the
        // whole portfolio.
        LaunchedEffect(bienId) { model.load(bienId) }

        // While this is non-null the confirmation dialog at the bottom is shown, and confirm,
        // cancel and dismiss all set it back to null. It is held with remember, so it is lost if
        // the screen leaves composition.
        var selected by remember { mutableStateOf<CandidatureReply?>(null) }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Column {
                            Text(
                                if (bienId != null) "Candidatures reçues" else "Candidatures reçues",
                                style = AppType.bodyStrong.copy(color = Color.White))
                            // The subtitle appears only when both bienId and titre are set, and it
                            // is cut to one line.
                            if (bienId != null && titre != null)
                                Text(
                                    titre, style = AppType.caption.copy(color = Color.White.copy(0.7f)),
                                    maxLines = 1, overflow = TextOverflow.Ellipsis
                                )
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = { nav.pop() }) {
                            Icon(Icons.Default.ArrowBack, "Retour", tint = Color.White)
                        }
                    },
                    actions = {
                        if (state.nouvellesCandidatures > 0) {
                            // The badge appears only above zero: a count of 3 shows "3", and 0
                            // hides it.
                            Badge(containerColor = AppColors.palette().accent) {
                                Text("${state.nouvellesCandidatures}",
                                    style = AppType.overline.copy(color = Color.White))
                            }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.palette().primary)
                )
            },
            containerColor = AppColors.palette().background
        ) { padding ->
            if (state.isLoading) {
                // While isLoading the spinner replaces the whole body, even if candidatures
                // already holds items.
                Box(Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.palette().primary) }
            } else if (state.candidatures.isEmpty()) {
                // The Scaffold padding is applied inside the 32 dp margin, so the message also
                // clears the top bar.
                Column(Modifier.fillMaxSize().padding(32.dp).padding(padding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center) {
                    Icon(Icons.Default.People, null,
                        modifier = Modifier.size(64.dp), tint = CandidaturesRecuesScreenColor)
                    Spacer(Modifier.height(16.dp))
                    Text(
                        if (bienId != null) "Aucune candidature reçue pour ce bien"
                        else "Aucune candidature reçue",
                        style    = AppType.bodyStrong.copy(color = CandidaturesRecuesScreenColor),
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Les candidatures apparaîtront ici dès qu'un locataire postule depuis l'URL publique.",
                        style = AppType.bodySmall.copy(color = CandidaturesRecuesScreenColor),
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Column(
                    Modifier.fillMaxSize().padding(padding)
                ) {
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Keyed by dossier id, so each card keeps its identity when pages are
                        // appended; ids must be unique, since LazyColumn rejects duplicate keys. A
                        // tap on the card opens the dialog, while onNavigate opens the dossier
                        // detail.
                        items(
                            items = state.candidatures,
                            key   = { it.dossier.id }
                        ) { reply ->
                            CandidatureCard(
                                candidature = reply,
                                onClick     = { selected = it },
                                onNavigate  = { nav.push(DetailDossierScreen(reply.dossier.id)) }
                            )
                        }
                        // The footer item exists only while the model reports another page.
                        if (state.hasNext) {
                            item {
                                // Runs when this footer is composed, which happens as the user
                                // scrolls to the end of the list, and runs again if the footer
                                // leaves and re-enters composition. loadMore gets the same bienId
                                // as load, so the next page keeps the same scope.
                                LaunchedEffect(Unit) { model.loadMore(bienId) }
                                Box(Modifier.fillMaxWidth().padding(16.dp),
                                    contentAlignment = Alignment.Center) {
                                    // The box keeps its padded space even when no spinner is
                                    // drawn.
                                    if (state.isLoadingMore) CircularProgressIndicator(color = AppColors.palette().primary)
                                }
                            }
                        }
                    }
                }
            }
        }

        // ── Dialogue de confirmation accept/refus ───────────────────────────
        selected?.let { reply ->
            val isAccepter = reply.statut == "acceptee"
            // Only the exact statut "acceptee" counts as acceptance; any other value gets the
            // refusal label, the refusal text and the DangerColor button.
            val label      = if (isAccepter) "candidature acceptée ✓" else "candidature refusée"
            // The text adds the « Réservé » sentence only for an acceptance. Confirming calls
            // updateStatut and then clears selected, so the dialog closes without waiting for the
            // result.
            AlertDialog(
                onDismissRequest = { selected = null },
                title = { Text("Confirmer ?", style = AppType.headingSM) },
                text  = { Text(
                    "Cette action est irréversible." +
                    (if (isAccepter) " Le bien passe automatiquement en « Réservé »." else "") + "\n" +
                    "La candidate ${reply.dossier.nomCandidat} recevra un e-mail confirmant ce choix.",
                    style = AppType.bodySmall
                ) },
                confirmButton = {
                    Button(
                        onClick = {
                            model.updateStatut(reply.dossier.id, reply.statut, bienId)
                            selected = null
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isAccepter) SuccesColor else DangerColor
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) { Text(label, style = AppType.bodyStrong.copy(color = Color.White)) }
                },
                dismissButton = {
                    OutlinedButton(onClick = { selected = null }) { Text("Annuler", style = AppType.body) }
                }
            )
        }
    }
}
