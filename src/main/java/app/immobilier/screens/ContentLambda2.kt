/*
 * Renders one of several small Compose UIs, chosen by a case index fixed at construction: confirm
 * and action buttons, a sale-declaration message, and scaffolded Influenceurs, library,
 * Notifications and plan screens. The three untyped fields carry each case's inputs. invoke casts
 * them to the types that case needs and hands them to remembered click actions or nested content
 * lambdas. Because the class is itself a composable function type, an instance can fill any
 * composable content slot and runs within composition.
 */
package app.immobilier.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.actions2.StateResetAction
import app.cart.StateActionLambda
import app.feature.fil.FilActionRunner
import app.feature.immobilier.ContactState
import app.feature.immobilier.MesBiensViewModel
import app.form.ComposeContentLambda
import app.mapping.MoneyFormatter
import app.presentation.AbonnementViewModel
import app.presentation.MissionsViewModel
import app.presentation.NotificationService
import app.ui.components.ScreenScaffold
import app.ui.screens2.InfluenceursContentLambda
import com.brivaro.app.feature.influenceurs.InfluenceursViewModel
import aide.screens.ComposeLambda
import agriculture.screens.ScreenContentLambda3
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.TransactionImmobilier
import com.brivaro.app.data.marketplace.SuiviCommande
import com.brivaro.app.data.repositories.CandidatureMission
import com.brivaro.app.data.repositories.PlanAbonnement
import com.brivaro.app.domain.immobilier.depotEnSequestre
import com.brivaro.app.domain.immobilier.honorairesA
import com.brivaro.app.domain.immobilier.montantPreleveALAcheteur
import feature.abonnement.plans.PlansStrings
import feature.missions.screens.CandidatureClickHandler
import feature.missions.screens.MissionButtonLabels
import feature.missions.screens.MissionDetailScreen
import feature.missions.screens.MissionsOffreDetailStrings
import logistics.screens.ScreenActionLambda
import marketplace.screens.NavigateActionLambda

/** Composable bodies shared by several screens; [caseIndex] selects the one to run. */
class ContentLambda2(
    val owner: Any?,
    val payload: Any?,
    val stateHolder: Any?,
    val caseIndex: Int,
) : @Composable () -> Unit {

    /**
     * Builds case 8. The retry callback goes into owner and the label text into payload, so the
     * field order differs from the parameter order.
     */
    constructor(owner: () -> Unit, stateHolder: MutableState<*>, payload: String) : this(owner, payload, stateHolder, 8)

    /**
     * Builds case 5. The first argument becomes stateHolder and the second becomes owner, the same
     * order in which StateResetAction receives them in case 5.
     */
    constructor(stateHolder: MutableState<*>, owner: MutableState<*>, payload: SuiviCommande) : this(owner, payload, stateHolder, 5)

    @Composable
    override fun invoke() {
        // Each branch casts the fields to the types its case expects, so a mismatched constructor
        // call throws ClassCastException. Any index outside 0..9 runs the subscription-plan
        // branch, as do 4 and 10 (Stripe 21.x's Shop Pay screen and the embedded element's manage
        // sheet, library internals with no public call that nothing builds; README).
        when (caseIndex) {

        0 -> {
            val vm = owner as MesBiensViewModel
            val bien = payload as BienImmobilier
            // Only vm and bien key the remember, so the action keeps the stateHolder from the
            // composition that created it until one of those two changes.
            val confirmer = remember(vm, bien) { FilActionRunner(vm, bien, stateHolder as MutableState<*>, 26) }
            TextButton(onClick = confirmer as () -> Unit, content = ImmobilierButtonLabels.label)
        }
        1 -> {
            val messageDetail = owner as String?
            val txVendu = payload as TransactionImmobilier?
            val contact = stateHolder as State<ContactState>
            // The refund wording applies only when the detail is exactly "annulee" and a
            // transaction exists. Any other detail, or a null transaction, shows the
            // sold-declaration warning.
            val message = if (messageDetail == "annulee" && txVendu != null) {
                val contactState = contact.value
                val transaction = contactState.transaction
                val userId = contactState.userId
                // The viewer counts as the buyer only when the contact's transaction and user id
                // are both present and the ids match. A missing value yields the third-person
                // wording.
                val estAcheteur = transaction != null && userId != null && transaction.acheteurId == userId
                // The buyer's charge combines the deposit with the fees attributed to "acquereur".
                // A null result skips the refund sentence even when the deposit is held.
                val prelevementAcheteur = montantPreleveALAcheteur(
                    txVendu.montantDepot,
                    honorairesA(txVendu.honorairesPrevus?.aCharge, txVendu.honorairesPrevus?.montant, "acquereur"),
                )
                // A held deposit and a non-null charge give the full-refund sentence, in second
                // person for the buyer. Otherwise the gestion value alone picks between the
                // unpaid-deposit and no-money wording.
                if (depotEnSequestre(txVendu.gestion, txVendu.etape) && prelevementAcheteur != null) {
                    if (estAcheteur) {
                        "Votre dépôt de ${MoneyFormatter.format(prelevementAcheteur, "GNF")} vous est rendu en entier."
                    } else {
                        "Le dépôt de ${MoneyFormatter.format(prelevementAcheteur, "GNF")} est rendu en entier à l’acheteur."
                    }
                } else if (txVendu.gestion == "brivaro") {
                    "Le dépôt n’a pas été payé : rien n’est à rendre."
                } else {
                    "Aucun argent ne passe par Immovia dans cette vente : rien n’est à rendre."
                }
            } else {
                "Le bien passera « vendu » et son annonce sera retirée. Cette déclaration engage la vente."
            }
            Text(message)
        }
        2 -> {
            val onBack = owner as Navigator
            // Without a screen to pop, back stays null and the scaffold receives no back action.
            val back = if (onBack.canPop) {
                remember(onBack) { NavigateLambdaAction(onBack, 25) }
            } else null
            // Nested content lambdas are called directly with the current composer and a changed
            // mask of 0, so they compare their inputs themselves.
            ScreenScaffold(
                title = "Influenceurs",
                subtitle = "Créateurs à suivre",
                onBack = back,
            ) { padding ->
                InfluenceursContentLambda(payload as InfluenceursViewModel, stateHolder as State<*>, 0).invoke(padding, currentComposer, 0)
            }
        }
        3 -> {
            val onBack = owner as Navigator
            // Unlike case 2, this back action is created even when the navigator cannot pop.
            val backAction = remember(onBack) { NavigateLambdaAction(onBack, 26) }
            ScreenScaffold(
                title = "Ma bibliothèque",
                onBack = backAction,
            ) { padding ->
                ScreenContentLambda3(27, payload as () -> Unit, stateHolder as MutableState<*>).invoke(padding, currentComposer, 0)
            }
        }
        5 -> {
            // With no keys, this action is created once for this position in the composition and
            // keeps the two state holders it first received.
            val onClick = remember { StateResetAction(stateHolder as MutableState<*>, owner as MutableState<*>, 15) }
            TextButton(onClick = onClick as () -> Unit) { ComposeLambda(payload as SuiviCommande, 16).invoke(this, currentComposer, 0) }
        }
        6 -> {
            val viewModel = owner as MissionsViewModel
            val mission = payload as MissionDetailScreen
            // Keyed on viewModel and mission only; a different stateHolder alone does not rebuild
            // the action.
            val onClick = remember(viewModel, mission) { ScreenActionLambda(viewModel, mission, stateHolder as MutableState<*>, 7) }
            TextButton(onClick = onClick, content = MissionButtonLabels.label)
        }
        7 -> {
            val onCandidature = owner as Function1<CandidatureMission, Unit>
            val mission = payload as CandidatureMission
            // Here the holder is cast to a nullable CandidatureMission state, unlike the wildcard
            // holders of the other cases.
            val onClick = remember(onCandidature, mission) { CandidatureClickHandler(onCandidature, mission, stateHolder as MutableState<CandidatureMission?>) }
            TextButton(onClick = onClick, content = MissionsOffreDetailStrings.label)
        }
        8 -> {
            val onRetry = owner as () -> Unit
            // onRetry alone keys the remember, so the label in payload can change without
            // rebuilding the action.
            val onClick = remember(onRetry) { StateActionLambda(onRetry, stateHolder as MutableState<*>, 9) }
            TextButton(onClick = onClick as () -> Unit) { ComposeContentLambda(payload as String, 27).invoke(this, currentComposer, 0) }
        }
        9 -> {
            val unread = payload as State<*>
            // The unread value must be a Number. For example, 3 gives "3 non lues", 1 gives "1 non
            // lue", and 0 or a negative count gives no subtitle.
            val subtitle = if ((unread.value as Number).toInt() > 0) "${(unread.value as Number).toInt()} non lue${if ((unread.value as Number).toInt() > 1) "s" else ""}" else null
            // A null navigator means no back action. A present one gets a remembered back action
            // whether or not it can pop.
            val onBack = owner as Navigator?
            val back = if (onBack == null) {
                null
            } else {
                remember(onBack) { NavigateActionLambda(onBack, 19) }
            }
            // In this case stateHolder carries the NotificationService, and payload, the unread
            // State, is forwarded as is.
            ScreenScaffold(
                title = "Notifications",
                subtitle = subtitle,
                onBack = back,
            ) { contentPadding ->
                ScreenContentLambda3(29, stateHolder as NotificationService, unread).invoke(contentPadding, currentComposer, 0)
            }
        }
        else -> {
            val viewModel = owner as AbonnementViewModel
            val plan = payload as PlanAbonnement
            // As in cases 0 and 6, the action keeps its first stateHolder until viewModel or plan
            // changes.
            val onClick = remember(viewModel, plan) { ScreenActionLambda(viewModel, plan, stateHolder as MutableState<*>, 13) }
            TextButton(onClick = onClick, content = PlansStrings.label)
        }
        }
    }
}
