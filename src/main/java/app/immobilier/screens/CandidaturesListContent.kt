/*
 * Shows the received candidatures as one scrollable column: error and notice banners first, then a
 * loading indicator, an empty state or the list itself, depending on the state read from
 * `state.value`. Each card works out its own flags by comparing its id with the selected, focused
 * and acting ids held in that state. Taps are not handled here. Expanding goes to
 * `screenModel.toggleDetail`, opening a property pushes a new screen, and accept or reject only
 * writes a `DecisionEnAttente` into the caller's `decision` holder.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PersonSearch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.CandidaturesParams
import app.feature.immobilier.CandidaturesState
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.immobilier.candidatureDecidable
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.NoticeBanner
import app.mapping.CandidatureCard

@Composable
fun CandidaturesListContent(
    ownerMode: Boolean,
    state: State<CandidaturesState>,
    screenModel: CandidaturesParams,
    navigator: Navigator,
    decision: MutableState<DecisionEnAttente?>,
    padding: PaddingValues,
) {
            // The caller's `padding` is applied before `verticalScroll`, so the scrolling area
            // stays inside it. The 16.dp padding comes after, so it pads the scrolled content and
            // moves with it.
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Both banners can appear together, and they sit above whichever branch follows.
                state.value.errorMessage?.let { ErrorBanner(it) }
                state.value.infoMessage?.let { NoticeBanner(it) }

                when {
                    // The indicator replaces the content only while the list is empty, so a reload
                    // with candidatures already present keeps the list on screen.
                    state.value.loading && state.value.candidatures.isEmpty() ->
                        LoadingIndicator(text = "Lecture des dossiers…")
                    // When the list is empty but `infoMessage` is set, this branch is skipped and
                    // the `else` branch runs. It then shows the notice with a "0 dossier(s), dont
                    // 0 en attente de réponse." summary and no cards.
                    state.value.candidatures.isEmpty() && state.value.infoMessage == null ->
                        EmptyState(
                            icon = Icons.Outlined.PersonSearch,
                            title = "Aucune candidature",
                            message = if (ownerMode) {
                                "Les dossiers déposés sur vos biens — depuis l'application ou par vos liens de candidature — apparaîtront ici."
                            } else {
                                "Les dossiers déposés sur ce bien — depuis l'application ou par votre lien de candidature — apparaîtront ici."
                            },
                        )
                    else -> {
                        // Counts the candidatures for which `candidatureDecidable` is true. For
                        // example, 5 candidatures with 2 decidable give "5 dossier(s), dont 2 en
                        // attente de réponse."
                        val dossiersDecisibles = state.value.candidatures.count { candidatureDecidable(it) }
                        CountSummary(
                            "${state.value.candidatures.size} dossier(s), dont $dossiersDecisibles en attente de réponse. " +
                                if (ownerMode) {
                                    "Les plus récents d'abord ; ouvrez un bien pour comparer ses dossiers, certifiés et classés par score."
                                } else {
                                    "Classés par score : identité, revenus et garant."
                                },
                        )
                        // Once any candidature is selected, `allowSelection` is false for every
                        // card. The note goes only to the focused card, and `detail` is null for
                        // ids missing from `byId`.
                        state.value.candidatures.forEach { candidature ->
                            CandidatureCard(
                                candidature = candidature,
                                ownerMode = ownerMode,
                                selected = state.value.selectedCandidatureId == candidature.id,
                                allowSelection = state.value.selectedCandidatureId == null,
                                expanded = state.value.focusedId == candidature.id,
                                detail = state.value.byId[candidature.id],
                                acting = state.value.actingId == candidature.id,
                                note = if (state.value.focusedId == candidature.id) state.value.focusedNote else null,
                                onExpand = { screenModel.toggleDetail(candidature.id) },
                                onOpenBien = { navigator.push(CandidaturesRecuesScreen(candidature.bienId)) },
                                onAccept = { decision.value = DecisionEnAttente(candidature, "acceptee") },
                                onReject = { decision.value = DecisionEnAttente(candidature, "refusee") },
                            )
                        }
                    }
                }
            }
}
