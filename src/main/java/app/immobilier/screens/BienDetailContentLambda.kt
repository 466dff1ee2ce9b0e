/*
 * Draws the bottom action bar of a property's detail screen from two observed states. Each
 * composition reads the existing visit and the property's offer type, passes four flags (owner,
 * existing visit, availability, sale) to actionsFiche, and draws nothing when there is no property
 * or no action. Any action other than OFFRE gives a primary visit button, and OFFRE gives a
 * secondary offer button. Both buttons take weight 1f, so they split the row equally, and one
 * button alone fills it.
 */
package app.immobilier.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.actions.FilterChipToggle
import app.feature.immobilier.FicheState
import app.feature.immobilier.ImmobilierUiState
import app.ui.components.BrivaroButtons

import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.domain.immobilier.ActionFiche
import com.brivaro.app.domain.immobilier.actionsFiche
import com.brivaro.app.domain.immobilier.peutDemanderVisite

/**
 * Barre d'actions de la fiche d'un bien : visite et/ou offre selon le rôle,
 * la visite déjà demandée et le type d'offre.
 */
internal class BienDetailContentLambda(
    private val isOwner: Boolean,
    private val isAvailable: Boolean,
    private val backgroundColor: Color,
    private val visiteState: State<FicheState>,
    private val detailState: State<ImmobilierUiState>,
    private val navigator: Navigator,
    private val feedbackState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // With no visit, visiteMonstr is false. It becomes true only when a visit exists and
        // peutDemanderVisite rejects its status, meaning a new request is no longer possible.
        val visiteExistante = visiteState.value.visite
        val visiteMonstr = visiteExistante != null &&
            !peutDemanderVisite(visiteExistante.statut)

        // A null bien or any typeOffre other than exactly "vente" gives false.
        val estVente = detailState.value.bien?.typeOffre == "vente"

        val actions = actionsFiche(
            isOwner,
            visiteMonstr,
            isAvailable,
            estVente
        )

        // actionsFiche has already run even when bien is null. Returning here, before the Row,
        // leaves no padded empty strip behind.
        if (detailState.value.bien == null || actions.isEmpty()) return

        Row(
            modifier = Modifier.fillMaxWidth().background(
                backgroundColor
            ).navigationBarsPadding()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // For actions [OFFRE], only the offer button shows. For [OFFRE] plus any other action,
            // both buttons show.
            if (actions.any { it != ActionFiche.OFFRE }) {
                // Order sets precedence: a send in progress wins even for the owner, then the
                // owner case, then an existing visit.
                val libelleVisite = when {
                    visiteState.value.envoiEnCours -> "Envoi…"
                    isOwner -> "Demandes"
                    visiteMonstr -> "Ma visite"
                    else -> "Visiter"
                }
                BrivaroButtons.PrimaryButton(
                    text = libelleVisite,
                    onClick = remember(
                        isOwner,
                        navigator,
                        visiteMonstr
                    ) {
                        // The handler is rebuilt only when isOwner, navigator or visiteMonstr
                        // change, and the button is disabled while envoiEnCours is true.
                        FeedUiState(
                            isOwner,
                            navigator,
                            visiteMonstr,
                            feedbackState
                        )
                    },
                    modifier = Modifier.weight(
                        1f
                    ).semantics {
                        // This uses the label's owner and visit precedence but ignores
                        // envoiEnCours, so the spoken text stays the same during a send.
                        contentDescription =
                            when {
                                isOwner -> "Voir les demandes de visite"
                                visiteMonstr -> "Voir l'état de ma visite"
                                else -> "Demander une visite"
                            }
                    },
                    enabled = !visiteState.value.envoiEnCours,
                    icon = AddMoneyScreen.visiteIcon
                )
            }
            if (ActionFiche.OFFRE in actions) {
                BrivaroButtons.SecondaryButton(
                    text = "Offre",
                    onClick = remember(
                        detailState,
                        isOwner,
                        navigator
                    ) {
                        // This handler gets the detailState State object itself, not a snapshot of
                        // its value, and is rebuilt only when detailState, isOwner or navigator
                        // change.
                        FilterChipToggle(
                            6,
                            navigator,
                            isOwner,
                            detailState
                        )
                    },
                    modifier = Modifier.weight(
                        1f
                    ).semantics {
                        contentDescription =
                            "Faire une offre d'achat"
                    },
                    icon = AddMoneyScreen.offreIcon
                )
            }
        }
    }
}
