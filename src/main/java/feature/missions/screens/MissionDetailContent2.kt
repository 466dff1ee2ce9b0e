/*
 * Renders the body of a mission detail screen inside a given padding, choosing between a loading
 * indicator, an error, an empty state or the full mission content. When the viewer is the
 * commanditaire, the content first derives a set of action flags from the mission status and the
 * escrow, release and refund dates of its paid steps. Those flags then decide which cards and
 * buttons appear. The validate and cancel buttons only set the shared `validateRequested` and
 * `cancelRequested` states rather than calling the view model, so whoever holds those states acts
 * on them.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.BrivaroButtons
import com.brivaro.app.data.repositories.MissionDetail
import app.presentation.MissionsUiState
import app.presentation.MissionsViewModel

/**
 * Holds everything the body needs so it can be called like a function with just the scaffold
 * padding; `uiState` is read on each call so recomposition follows state changes.
 */
private class MissionDetailContent2(
    private val mission: MissionDetail?,
    private val viewModel: MissionsViewModel,
    private val callbacks: InscriptionModel,
    private val uiState: State<MissionsUiState>,
    private val dialogState: MutableState<Boolean>,
    private val validateRequested: MutableState<Boolean>,
    private val cancelRequested: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val state = uiState.value
        // Order matters: loading and error only replace the screen while there is no mission yet,
        // so a reload or failure after a mission is loaded keeps the content visible and the error
        // is shown inline instead.
        when {
            state.isLoading && mission == null -> {
                LoadingIndicator(modifier = Modifier.fillMaxSize().padding(padding))
            }
            state.error != null && mission == null -> {
                ErrorMessage(
                    message = state.error ?: "Mission introuvable",
                    onRetry = { viewModel.load() },
                    modifier = Modifier.fillMaxSize().padding(padding)
                )
            }
            mission == null -> {
                EmptyState(message = "Mission introuvable", modifier = Modifier.fillMaxSize().padding(padding))
            }
            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    val m = mission

                    // A null result means the viewer is not the commanditaire; that null later
                    // selects the commanditaire card and the accept button instead of the owner
                    // actions.
                    val flags = if (state.isCommanditaire) {
                        // A null amount counts as zero, so with amounts [null, 0, 500] only the
                        // third step is treated as paid.
                        val payantEtapes = m.etapes.filter { (it.montant ?: 0L) > 0L }
                        val sansEtapePayante = payantEtapes.isEmpty()
                        // Validation of the whole mission is offered only for a delivered mission
                        // with no paid steps whose funds are in escrow and not refunded; a mission
                        // with any paid step is handled step by step instead.
                        val canValidate = m.statut == "livree" && sansEtapePayante &&
                                m.sequestreLe != null && m.rembourseLe == null
                        // Cancellation needs an allowed status and no release of funds yet, even
                        // if the status is in the list.
                        val canCancel = m.statut in STATUTS_ANNULABLES &&
                                m.libereLe == null
                        // Rating is offered once, while no agent rating is recorded, and only
                        // after delivery or validation.
                        val canRate = (m.statut == "livree" || m.statut == "validee") &&
                                m.noteAgent == null
                        val canRefund = m.statut in STATUTS_REMBOURSABLES
                        val refundableEtapeIds = if (canRefund)
                            // Refundable steps are paid steps whose funds are in escrow, neither
                            // released nor already refunded.
                            payantEtapes.filter { it.sequestreLe != null && it.libereLe == null && it.rembourseLe == null }.map { it.id }
                        else
                            emptyList()
                        // Releasing a step's funds needs an assigned agent and a completed step
                        // still held in escrow; unlike refunds, it is not gated on the mission
                        // status.
                        val releasableEtapeIds = if (m.agentId != null)
                            payantEtapes.filter {
                                it.estComplete && it.sequestreLe != null && it.libereLe == null && it.rembourseLe == null
                            }.map { it.id }
                        else
                            emptyList()
                        // Arguments are positional, so their order must match the constructor of
                        // `MissionActionFlags`.
                        MissionActionFlags(canValidate, canCancel, canRate, refundableEtapeIds, releasableEtapeIds)
                    } else null

                    ClickableCard(modifier = Modifier.fillMaxWidth(), backgroundColor = AppColors.current.surface) {
                        m.AideButton(flags)
                    }

                    // Success and error messages from the last action appear above the mission
                    // details without hiding them.
                    state.successMessage?.let {
                        Text(it, color = AppColors.current.success, style = MaterialTheme.typography.bodyMedium)
                    }
                    state.error?.let {
                        Text(it, color = AppColors.current.error, style = MaterialTheme.typography.bodyMedium)
                    }

                    // Null and blank descriptions both skip the card.
                    m.description?.takeIf { !it.isBlank() }?.let {
                        ClickableCard(
                            modifier = Modifier.fillMaxWidth(),
                            backgroundColor = AppColors.current.surface
                        ) {
                            it.ParcelleClickHandler()
                        }
                    }

                    // The commanditaire card is shown only to viewers who are not the
                    // commanditaire.
                    if (flags == null) {
                        m.commanditaire?.let { commanditaire ->
                            ClickableCard(
                                modifier = Modifier.fillMaxWidth(),
                                backgroundColor = AppColors.current.surface
                            ) {
                                commanditaire.AdCardScreens()
                            }
                        }
                    }

                    // The steps card appears only when there are steps and receives the flags, the
                    // UI state and the dialog state it works with.
                    if (m.etapes.isNotEmpty()) {
                        ClickableCard(
                            modifier = Modifier.fillMaxWidth(),
                            backgroundColor = AppColors.current.surface
                        ) {
                            mission.FinanceClientHolder(viewModel, callbacks, flags, uiState, dialogState)
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    if (flags != null) {
                        // While any action is pending every action button is disabled, and only
                        // the button whose action matches `pendingAction` shows its loading state,
                        // so two actions cannot be started at once.
                        if (flags.canValidate) {
                            BrivaroButtons.PrimaryButton(
                                text = "Valider la livraison et payer",
                                onClick = { validateRequested.value = true },
                                loading = state.pendingAction == "valider",
                                enabled = state.pendingAction == null,
                                fullWidth = true,
                            )
                        }
                        if (flags.canRate) {
                            CommandeRatingCard(
                                isRatingInProgress = state.isLoading,
                                onRatingSubmissionFn = remember(viewModel, callbacks) {
                                    PromoCodeCallbacks(viewModel, callbacks)
                                }
                            )
                        }
                        if (flags.canCancel) {
                            BrivaroButtons.OutlineButton(
                                text = "Annuler la mission",
                                onClick = { cancelRequested.value = true },
                                loading = state.pendingAction == "annuler",
                                enabled = state.pendingAction == null,
                                fullWidth = true,
                            )
                        }
                    } else if (m.statut == "ouverte") {
                        // Non-commanditaire viewers can accept only an open mission; the
                        // back-navigation callback is handed to the view model as a function
                        // reference.
                        BrivaroButtons.PrimaryButton(
                            text = "Accepter cette mission",
                            onClick = { viewModel.accepterMission(callbacks::goToBack) },
                            loading = state.isLoading,
                            fullWidth = true,
                        )
                    }
                }
            }
        }
    }
}
