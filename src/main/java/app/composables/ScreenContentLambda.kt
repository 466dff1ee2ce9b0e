/*
 * Renders one of several pieces of Compose UI from a single function object, chosen by an integer
 * tag and fed by two untyped captured values. Each call to invoke casts its first argument to the
 * Composer, picks a branch by kind and casts the captured values to the types that branch expects.
 * A branch then draws a top bar, a row of chips or tabs, a button, a text, or a list of detail
 * rows, and returns Unit. Click handlers are small action objects that wrap the captured
 * navigator, screen model or state. Whoever builds an instance must pair kind with values of the
 * matching types, because a mismatch only fails as a cast error during composition.
 */
package app.composables

import etats.StateAction
import actions.TextLabel
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import cafe.adriel.voyager.navigator.Navigator
import app.cart.CarteModuleScreen as CarteModuleArgs
import app.cart.EnteteCarteFlottant
import app.ui.compat.composeIn
import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.atis.SimulationAtis
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.fenveria.CommunauteResume
import com.brivaro.app.domain.fenveria.libelleCategorie
import com.brivaro.app.domain.express.ExpressModelsKt
import com.brivaro.app.domain.express.LivraisonExpress
import com.brivaro.app.domain.wallet.Transaction
import common.BackAction
import common.StateLabel
import app.conversation.state.ChannelRef as ConversationConnectArgs
import expressmodel.ExpressScreenModel
import app.transfer.ExpressUiState
import expressmodel.FormulaireEnvoiState
import expressmodel.OngletExpress
import common.BackAction as NavigatorClick
import screens.ExpressComposables
import screens.ExpressActions as OngletAction
import expressui.TypeColisAction
import fil.FilComposables
import fil.FilSocialScreenModel
import common.BackAction as NavigatorHandler
import interurbain.InterurbainAction
import app.transport.interurbain.InterurbainComposables
import app.transport.interurbain.InterurbainScreenModel
import interurbain.JourFormat
import interurbain.OptionReservation
import interurbain.ReservationState
import kotlinx.datetime.LocalDate
import app.dortalin.screens.NavigatorAction
import feature.wallet.screens.DispatchLambda
import common.BackAction as NavigatorCall
import shared.TransactionDetails
import swap.SwapComposables
import app.theme.AppTheme
import app.ui.components.CurrencyFormatter as MoneyFormat
import app.ui.components.ScreenScaffold as TopBars

/**
 * Composable content lambdas sharing one class; [kind] selects which content is rendered
 * with the two captured values.
 */
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Runs on every composition of the owning slot. Only the first argument is used here, as the
     * Composer that every branch passes on to the rendering calls.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Kinds 1 to 4 and 9 to 21 have their own branch. Any other value falls to the lease
        // detail top bar at the end.
        when (kind) {
            // 0 (Stripe Link's activity content) is dropped (README), as are 5–8 (uicore's labelled
            // field, the address element's input and autocomplete screens), 22–26 and 28 (CVC
            // recollection, polling, the payment sheet's bodies and top bar, a bank-account field): Stripe
            // internals with no public call, and nothing builds this class with them; they take the last branch.
            1 -> {
                // The nullable cast lets the content compose before the harvest is loaded; a null
                // harvest shows the fallback title "Récolte".
                val recolte = capturedFirst as RecolteAgricole?
                val title = recolte?.titre ?: "Récolte"
                val navigator = capturedSecond as Navigator
                // The back action wraps the captured navigator, so the same Navigator instance
                // must stay valid for as long as this lambda is composed.
                TopBars.render(title, null, null, BackAction(navigator, 0), null, false, 0L, composer as Composer, 0, 118)
                return Unit
            }

            2 -> {
                // The two chips share one MutableState holding index 0 or 1. A click writes its
                // own index, and the next recomposition marks exactly that chip as selected.
                val selected = capturedFirst as MutableState<Int>
                val labels = capturedSecond as State<*>
                composeIn(composer as Composer, 0) {
                    FilterChip(
                        selected = selected.value == 0,
                        onClick = { selected.value = 0 },
                        label = rememberComposableLambda(-1182067265, true, StateLabel(labels, 0)) as @Composable () -> Unit,
                    )
                    FilterChip(
                        selected = selected.value == 1,
                        onClick = { selected.value = 1 },
                        label = rememberComposableLambda(-1067351626, true, StateLabel(labels, 1)) as @Composable () -> Unit,
                    )
                }
                return Unit
            }

            3 -> {
                // Same pattern as the chips above, but on a MutableIntState, so intValue reads and
                // writes the index without boxing.
                val selectedIndex = capturedFirst as MutableIntState
                val labels = capturedSecond as State<*>
                composeIn(composer as Composer, 0) {
                    Tab(
                        selected = selectedIndex.intValue == 0,
                        onClick = { selectedIndex.intValue = 0 },
                        text = rememberComposableLambda(2043726175, true, StateLabel(labels, 2)) as @Composable () -> Unit,
                    )
                    Tab(
                        selected = selectedIndex.intValue == 1,
                        onClick = { selectedIndex.intValue = 1 },
                        text = rememberComposableLambda(-538994410, true, StateLabel(labels, 3)) as @Composable () -> Unit,
                    )
                }
                return Unit
            }

            4 -> {
                val expanded = capturedFirst as MutableState<Boolean>
                val clickState = capturedSecond as MutableState<*>
                composeIn(composer as Composer, 0) {
                    // The button is enabled only while the captured flag is false. Its click goes
                    // through StateAction with code 22 over the second captured state.
                    TextButton(
                        onClick = StateAction(22, clickState),
                        enabled = !expanded.value,
                        content = SwapComposables.textButtonContent,
                    )
                }
                return Unit
            }

            9 -> {
                composeIn(composer as Composer, 0) {
                    Text(
                        text = if ((capturedFirst as ReservationState).optionChoisie === (capturedSecond as OptionReservation)) "Choisi" else "Choisir",
                    )
                }
                return Unit
            }

            10 -> {
                composeIn(composer as Composer, 0) {
                    // Both dates are passed straight to JourFormat.libelle, which builds the
                    // displayed label.
                    Text(text = JourFormat.libelle(capturedFirst as LocalDate, capturedSecond as LocalDate))
                }
                return Unit
            }

            11 -> {
                val screenModel = capturedFirst as InterurbainScreenModel
                val navigator = capturedSecond as Navigator
                composeIn(composer as Composer, 0) {
                    ExtendedFloatingActionButton(
                        text = InterurbainComposables.lambda1 as @Composable () -> Unit,
                        icon = InterurbainComposables.addIconLambda as @Composable () -> Unit,
                        onClick = InterurbainAction(screenModel, navigator, 1),
                    )
                }
                return Unit
            }

            12 -> {
                // Only the title is read from the captured screen arguments; the navigator is
                // wrapped for the header's action with code 17.
                val titre = (capturedFirst as CarteModuleArgs).titre
                val navigator = capturedSecond as Navigator
                composeIn(composer as Composer, 0) { EnteteCarteFlottant(titre, NavigatorAction(navigator, 17)) }
                return Unit
            }

            13 -> {
                val communaute = capturedFirst as CommunauteResume?
                val title = communaute?.nom ?: "Communauté"
                // When the community is null, the title falls back to "Communauté" and the third
                // render argument is null. Otherwise it is the name and the label that
                // libelleCategorie gives for its category.
                val categoryLabel = communaute?.let { libelleCategorie(it.categorie) }
                val navigator = capturedSecond as Navigator
                TopBars.render(title, null, categoryLabel, NavigatorAction(navigator, 21), null, false, 0L, composer as Composer, 0, 114)
                return Unit
            }

            14 -> {
                val titre = (capturedFirst as ConversationConnectArgs).titre
                val navigator = capturedSecond as Navigator
                // The third argument is always the fixed text "Chiffré" here, whatever channel is
                // shown.
                TopBars.render(titre, null, "Chiffré", NavigatorAction(navigator, 23), null, false, 0L, composer as Composer, 384, 114)
                return Unit
            }

            15 -> {
                val transaction = capturedFirst as Transaction
                // The first metadata key found wins, in order destinataire_nom, payeur_nom,
                // expediteur_nom. If only payeur_nom and expediteur_nom are present, payeur_nom is
                // shown.
                val counterparty = TransactionDetails.metadataValue(transaction, "destinataire_nom")
                    ?: TransactionDetails.metadataValue(transaction, "payeur_nom")
                    ?: TransactionDetails.metadataValue(transaction, "expediteur_nom")

                // Rows are emitted in call order, so moving these blocks reorders the rows on
                // screen. Each optional row is skipped when its value is missing.
                counterparty?.let {
                    TransactionDetails.DetailRow(
                        if ((capturedSecond as Boolean?) == false) "Bénéficiaire" else "De",
                        it,
                        composer as Composer,
                        0,
                    )
                }
                // A description of only spaces counts as absent and adds no "Motif" row.
                transaction.description
                    ?.takeIf { !it.isBlank() }
                    ?.let { TransactionDetails.DetailRow("Motif", it, composer as Composer, 6) }
                // Fees of zero or below produce no row. Positive fees are always formatted in GNF.
                if (transaction.frais > 0) {
                    TransactionDetails.DetailRow("Frais", MoneyFormat.format(transaction.frais, Currency.GNF), composer as Composer, 6)
                }
                // An empty createdAt is skipped; any other text is handed to formatDate as is.
                transaction.createdAt.takeIf { it.isNotEmpty() }?.let {
                    TransactionDetails.DetailRow("Date", TransactionDetails.formatDate(it), composer as Composer, 6)
                }
                transaction.confirmeLe?.let {
                    TransactionDetails.DetailRow("Confirmée le", TransactionDetails.formatDate(it), composer as Composer, 6)
                }
                TransactionDetails.metadataValue(transaction, "canal")?.let { canal ->
                    TransactionDetails.DetailRow("Canal", canal, composer as Composer, 6)
                }
                transaction.reference?.let { reference ->
                    TransactionDetails.DetailRow("Référence", reference, composer as Composer, 6)
                }
                return Unit
            }

            16 -> {
                val offre = capturedFirst as OffreAtis?
                val title = offre?.title ?: "Offre"
                val navigator = capturedSecond as Navigator
                TopBars.render(title, null, null, NavigatorCall(navigator, 16), null, false, 0L, composer as Composer, 0, 118)
                return Unit
            }

            17 -> {
                val simulation = capturedFirst as SimulationAtis?
                val title = simulation?.jobTitle ?: "Simulation"
                val navigator = capturedSecond as Navigator
                TopBars.render(title, null, null, NavigatorCall(navigator, 21), null, false, 0L, composer as Composer, 0, 118)
                return Unit
            }

            18 -> {
                val livraison = capturedFirst as LivraisonExpress?
                val numero = livraison?.getNumero()
                val navigator = capturedSecond as Navigator
                TopBars.render("Suivi de livraison", null, numero, NavigatorClick(navigator, 4), null, false, 0L, composer as Composer, 6, 114)
                return Unit
            }

            19 -> return statusFilterChips(composer as Composer)
            20 -> {
                // Draws one chip per (value, label) pair of the parcel-type list, in list order. A
                // chip is selected when the form's typeColis equals its value.
                ExpressModelsKt.getTYPES_COLIS_EXPRESS().forEach { (value, label) ->
                    val chipValue = value
                    val chipLabel = label
                    // The captured values are cast again on each pass of the loop. With an empty
                    // list, no chip is drawn and Unit is still returned.
                    val selected = (capturedFirst as FormulaireEnvoiState).typeColis == chipValue
                    val viewModel = capturedSecond as ExpressScreenModel
                    composeIn(composer as Composer, 0) {
                        FilterChip(
                            selected = selected,
                            onClick = TypeColisAction(viewModel, chipValue, 0),
                            label = rememberComposableLambda(-421895534, true, TextLabel(chipLabel, 22)) as @Composable () -> Unit,
                        )
                    }
                }
                return Unit
            }

            21 -> return extendedFabContent(composer as Composer)
            else -> {
                // Reached by every kind without its own branch, so an unexpected tag draws the
                // lease top bar. A null lease leaves the third argument null under the fixed
                // title.
                val bail = capturedFirst as BailDetail?
                val bienTitre = bail?.bienTitre
                val navigator = capturedSecond as Navigator
                TopBars.render("Détail du bail", null, bienTitre, NavigatorHandler(navigator, 12), null, false, 0L, composer as Composer, 6, 114)
                return Unit
            }
        }
    }

    /**
     * Here capturedFirst is the screen model and capturedSecond the UI state, the reverse of most
     * branches above. Three chips mirror the ENVOYER, SUIVRE and HISTORIQUE tabs. Reading
     * uiState.value inside the composed block ties each chip's selection to later state changes.
     * The clicks go through OngletAction with codes 3, 4 and 5.
     */
    private fun statusFilterChips(composer: Composer) {
        val uiState = capturedSecond as State<ExpressUiState>
        val viewModel = capturedFirst as ExpressScreenModel

        composeIn(composer, 0) {
            FilterChip(
                selected = uiState.value.onglet == OngletExpress.ENVOYER,
                onClick = OngletAction(viewModel, 3),
                label = ExpressComposables.headerLambda as @Composable () -> Unit,
            )
            FilterChip(
                selected = uiState.value.onglet == OngletExpress.SUIVRE,
                onClick = OngletAction(viewModel, 4),
                label = rememberComposableLambda(-1811223027, true, StateLabel(uiState, 4)) as @Composable () -> Unit,
            )
            FilterChip(
                selected = uiState.value.onglet == OngletExpress.HISTORIQUE,
                onClick = OngletAction(viewModel, 5),
                label = ExpressComposables.footerLambda as @Composable () -> Unit,
            )
        }
    }

    private fun extendedFabContent(composer: Composer) {
        // Both theme colours are read before composeIn and captured as plain values for the
        // button.
        val containerColor = AppTheme.colors().accent
        val contentColor = AppTheme.colors().onAccent
        val viewModel = capturedFirst as FilSocialScreenModel
        val texteReco = capturedSecond as MutableState<String?>
        composeIn(composer, 0) {
            ExtendedFloatingActionButton(
                text = FilComposables.fabText,
                icon = FilComposables.fabIcon,
                onClick = DispatchLambda(24, viewModel, texteReco) as () -> Unit,
                containerColor = containerColor,
                contentColor = contentColor,
            )
        }
    }
}
