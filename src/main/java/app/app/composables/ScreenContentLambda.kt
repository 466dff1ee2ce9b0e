package app.composables

import A4.z
import A8.L_2
import A8.p_2
import A8.y0_2
import K9.c0
import K9.e2_2
import X1.O6_2
import X1.u6_2
import X1.v5_2
import actions.StateAction
import actions.TextLabel
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.navigator.Navigator
import cartemodule.CarteModuleArgs
import cartemodule.CarteModuleUi
import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.atis.SimulationAtis
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.fenveria.CommunauteResume
import com.brivaro.app.domain.fenveria.FenveriaModelsKt
import com.brivaro.app.domain.express.ExpressModelsKt
import com.brivaro.app.domain.express.LivraisonExpress
import com.brivaro.app.domain.wallet.Transaction
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.addresselement.AutocompleteActivity
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import common.BackAction
import common.StateLabel
import connect.ConversationConnectArgs
import paymentsheet.ui.c1_2
import paymentsheet.ui.p1_2
import paymentsheet.ui.w1
import paymentsheet.ui.z1_2
import expressmodel.ExpressScreenModel
import app.transfer.ExpressUiState
import expressmodel.FormulaireEnvoiState
import expressmodel.OngletExpress
import expressnav.NavigatorClick
import screens.ExpressComposables
import expressui.OngletAction
import expressui.TypeColisAction
import fil.FilComposables
import fil.FilSocialScreenModel
import immobilier.NavigatorHandler
import interurbain.InterurbainAction
import app.transport.interurbain.InterurbainComposables
import interurbain.InterurbainScreenModel
import interurbain.JourFormat
import interurbain.OptionReservation
import interurbain.ReservationState
import kotlinx.datetime.LocalDate
import app.dortalin.screens.NavigatorAction
import feature.wallet.screens.DispatchLambda
import shared.NavigatorCall
import shared.TransactionDetails
import swap.SwapComposables
import app.theme.AppTheme
import uikit.MoneyFormat
import uikit.TopBars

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
     * Renders the content chosen by kind with the two captured values. Each branch casts
     * capturedFirst and capturedSecond to its own types, so a value built with one kind and the
     * captures of another fails with ClassCastException. The changed argument is never read. Every
     * path returns Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Kinds 0 to 28, except 27, have their own branch. Any other value falls to the lease
        // detail top bar at the end.
        when (kind) {
            0 -> {
                val viewModel = capturedFirst as L_2
                val callback = z(viewModel, 3)
                val state = v5_2.b(callback, composer as Composer, 1)
                val activity = capturedSecond as LinkActivity
                // The key is Unit, so this effect starts once when the content enters composition.
                // It is not restarted on recomposition and is cancelled when the content leaves.
                LaunchedEffect(Unit, p_2(viewModel, state, activity, null))
                y0_2.a(viewModel, state, composer, 64)
                return Unit
            }

            1 -> {
                // A null harvest gives the fallback title "Récolte".
                val recolte = capturedFirst as RecolteAgricole?
                val title = recolte?.getTitre() ?: "Récolte"
                val navigator = capturedSecond as Navigator
                TopBars.TopBar(title, null, null, BackAction(navigator, 0), null, false, 0L, composer as Composer, 0, 118)
                return Unit
            }

            2 -> {
                // Both chips write to the same state, and selecting one sets the other unselected.
                // A value other than 0 or 1 leaves both unselected.
                val selected = capturedFirst as MutableState<Int>
                val labels = capturedSecond as State<*>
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
                return Unit
            }

            3 -> {
                // The two tabs work like the chips in kind 2, except that the state is a
                // MutableIntState. A selected index outside 0 and 1 highlights neither tab.
                val selectedIndex = capturedFirst as MutableIntState
                val labels = capturedSecond as State<*>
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
                return Unit
            }

            4 -> {
                val expanded = capturedFirst as MutableState<Boolean>
                val clickState = capturedSecond as MutableState<*>
                // The button is enabled only while expanded is false.
                TextButton(
                    onClick = StateAction(22, clickState),
                    enabled = !expanded.value,
                    content = SwapComposables.textButtonContent,
                )
                return Unit
            }

            5 -> {
                val element = capturedFirst as Ja.R0_2
                val label = capturedSecond as MutableState<*>
                // When element.b is set, the label is inserted as the single argument of a string
                // resource. Otherwise the label is shown as it is.
                val labelText = if (element.b) {
                    stringResource(2131887299, *arrayOf<Any>(u6_2.a(label.value as c8.c_2, composer as Composer, 0)))
                } else {
                    u6_2.a(label.value as c8.c_2, composer as Composer, 0)
                }
                Ja.v0_2.a(0, 2, composer as Composer, null, labelText)
                return Unit
            }

            6 -> {
                val activity = capturedSecond as AddressElementActivity
                g1.G_2.b(
                    capturedFirst as f1.E_2,
                    "InputAddress",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    z(activity, 28),
                    composer as Composer,
                    0,
                    0,
                    1020,
                )
                return Unit
            }

            7 -> {
                // The state is read from the activity's holder each time this runs, so it reflects
                // the latest value at recomposition.
                val state = (capturedFirst as AutocompleteActivity).b.value as L9.m0_2
                val args = capturedSecond as L9.G_2
                // The resource is chosen from the system dark theme setting in effect at this
                // composition.
                val themedResource = Ca.e_2.e(
                    isSystemInDarkTheme(),
                    Ja.W_2(0),
                )
                L9.K0_2.b(state, args, themedResource, composer, 3072)
                return Unit
            }

            8 -> {
                val focusManager = capturedFirst as FocusManager
                val onClose = capturedSecond as () -> Unit
                // The first argument is always true here. focusManager and onClose are captured
                // into the wrapped action.
                ea.j.a(true, L9.s0_2(focusManager, onClose, 0), composer as Composer, 6)
                return Unit
            }

            9 -> {
                Text(
                    text = if ((capturedFirst as ReservationState).optionChoisie === (capturedSecond as OptionReservation)) "Choisi" else "Choisir",
                )
                return Unit
            }

            10 -> {
                Text(text = JourFormat.libelle(capturedFirst as LocalDate, capturedSecond as LocalDate))
                return Unit
            }

            11 -> {
                val screenModel = capturedFirst as InterurbainScreenModel
                val navigator = capturedSecond as Navigator
                ExtendedFloatingActionButton(
                    text = InterurbainComposables.fabText,
                    icon = InterurbainComposables.fabIcon,
                    onClick = InterurbainAction(screenModel, navigator, 1),
                )
                return Unit
            }

            12 -> {
                val titre = (capturedFirst as CarteModuleArgs).titre
                val navigator = capturedSecond as Navigator
                CarteModuleUi.header(titre, NavigatorAction(navigator, 17), null, composer as Composer, 0)
                return Unit
            }

            13 -> {
                val communaute = capturedFirst as CommunauteResume?
                val title = communaute?.getNom() ?: "Communauté"
                // The category label is null when there is no community, so the top bar then shows
                // no subtitle.
                val categoryLabel = communaute?.let { FenveriaModelsKt.libelleCategorie(it.getCategorie()) }
                val navigator = capturedSecond as Navigator
                TopBars.TopBar(title, null, categoryLabel, NavigatorAction(navigator, 21), null, false, 0L, composer as Composer, 0, 114)
                return Unit
            }

            14 -> {
                val titre = (capturedFirst as ConversationConnectArgs).titre
                val navigator = capturedSecond as Navigator
                // The subtitle is always "Chiffré", whatever conversation is shown.
                TopBars.TopBar(titre, null, "Chiffré", NavigatorAction(navigator, 23), null, false, 0L, composer as Composer, 384, 114)
                return Unit
            }

            15 -> {
                val transaction = capturedFirst as Transaction
                // The counterparty is the first metadata value that is not null, tried in this
                // order: destinataire_nom, then payeur_nom, then expediteur_nom. If none is
                // present, the row is left out.
                val counterparty = TransactionDetails.metadataValue(transaction, "destinataire_nom")
                    ?: TransactionDetails.metadataValue(transaction, "payeur_nom")
                    ?: TransactionDetails.metadataValue(transaction, "expediteur_nom")

                counterparty?.let {
                    TransactionDetails.DetailRow(
                        if ((capturedSecond as Boolean?) == false) "Bénéficiaire" else "De",
                        it,
                        composer as Composer,
                        0,
                    )
                }
                // Descriptions that are empty or only whitespace produce no "Motif" row.
                transaction.getDescription()
                    ?.takeIf { !it.isBlank() }
                    ?.let { TransactionDetails.DetailRow("Motif", it, composer as Composer, 6) }
                // The fee row appears only for a strictly positive fee, so zero and negative fees
                // are hidden. The amount is always formatted as GNF, whatever currency the
                // transaction carries.
                if (transaction.getFrais() > 0) {
                    TransactionDetails.DetailRow("Frais", MoneyFormat.format(transaction.getFrais(), Currency.GNF), composer as Composer, 6)
                }
                (transaction.getDateCreation() ?: transaction.getCreeLe())?.let {
                    TransactionDetails.DetailRow("Date", TransactionDetails.formatDate(it), composer as Composer, 6)
                }
                transaction.getConfirmeLe()?.let {
                    TransactionDetails.DetailRow("Confirmée le", TransactionDetails.formatDate(it), composer as Composer, 6)
                }
                TransactionDetails.metadataValue(transaction, "canal")?.let { canal ->
                    TransactionDetails.DetailRow("Canal", canal, composer as Composer, 6)
                }
                transaction.getReference()?.let { reference ->
                    TransactionDetails.DetailRow("Référence", reference, composer as Composer, 6)
                }
                return Unit
            }

            16 -> {
                // A null offer shows the title "Offre".
                val offre = capturedFirst as OffreAtis?
                val title = offre?.getTitle() ?: "Offre"
                val navigator = capturedSecond as Navigator
                TopBars.TopBar(title, null, null, NavigatorCall(navigator, 16), null, false, 0L, composer as Composer, 0, 118)
                return Unit
            }

            17 -> {
                // A null simulation shows the title "Simulation".
                val simulation = capturedFirst as SimulationAtis?
                val title = simulation?.getJobTitle() ?: "Simulation"
                val navigator = capturedSecond as Navigator
                TopBars.TopBar(title, null, null, NavigatorCall(navigator, 21), null, false, 0L, composer as Composer, 0, 118)
                return Unit
            }

            18 -> {
                val livraison = capturedFirst as LivraisonExpress?
                val numero = livraison?.getNumero()
                val navigator = capturedSecond as Navigator
                // The title is fixed. The subtitle is the delivery number, and it is null when
                // there is no delivery.
                TopBars.TopBar("Suivi de livraison", null, numero, NavigatorClick(navigator, 4), null, false, 0L, composer as Composer, 6, 114)
                return Unit
            }

            19 -> return statusFilterChips(composer as Composer)
            20 -> {
                // One chip is drawn per entry of the parcel type list, in list order. Each entry
                // is split into a value and a display label.
                ExpressModelsKt.getTYPES_COLIS_EXPRESS().forEach { (value, label) ->
                    val chipValue = value
                    val chipLabel = label
                    // The chip is selected when the form's typeColis equals the entry value under
                    // ==. If typeColis matches no entry, no chip is selected.
                    val selected = (capturedFirst as FormulaireEnvoiState).typeColis == chipValue
                    val viewModel = capturedSecond as ExpressScreenModel
                    FilterChip(
                        selected = selected,
                        onClick = TypeColisAction(viewModel, chipValue, 0),
                        label = rememberComposableLambda(-421895534, true, TextLabel(chipLabel, 22)) as @Composable () -> Unit,
                    )
                }
                return Unit
            }

            21 -> return extendedFabContent(composer as Composer)
            22 -> return cvcRecollectionContent(composer as Composer)
            23 -> return pollingContent(composer as Composer)
            24 -> return paymentSheetCompleteContent(composer as Composer)
            25 -> return paymentSheetCustomContent(composer as Composer)
            26 -> return paymentSheetTopBarContent(composer as Composer)
            28 -> return bankAccountFieldContent(composer as Composer)
            else -> {
                // The property title is null when the lease is null, so the subtitle is then
                // empty.
                val bail = capturedFirst as BailDetail?
                val bienTitre = bail?.getBienTitre()
                val navigator = capturedSecond as Navigator
                TopBars.TopBar("Détail du bail", null, bienTitre, NavigatorHandler(navigator, 12), null, false, 0L, composer as Composer, 6, 114)
                return Unit
            }
        }
    }

    /**
     * Three chips share one tab state. Each is highlighted when uiState.value.onglet is its tab,
     * so at most one is highlighted at a time.
     */
    private fun statusFilterChips(composer: Composer) {
        val uiState = capturedSecond as State<ExpressUiState>
        val viewModel = capturedFirst as ExpressScreenModel

        // Each chip reads uiState.value, so a change of tab recomposes all three chips.
        FilterChip(
            selected = uiState.value.onglet == OngletExpress.ENVOYER,
            onClick = OngletAction(viewModel, 3),
            label = ExpressComposables.envoyerLabel,
        )
        FilterChip(
            selected = uiState.value.onglet == OngletExpress.SUIVRE,
            onClick = OngletAction(viewModel, 4),
            label = rememberComposableLambda(-1811223027, true, StateLabel(uiState, 4)) as @Composable () -> Unit,
        )
        FilterChip(
            selected = uiState.value.onglet == OngletExpress.HISTORIQUE,
            onClick = OngletAction(viewModel, 5),
            label = ExpressComposables.historiqueLabel,
        )
    }

    private fun extendedFabContent(composer: Composer) {
        // Both colours are read from the current theme on each composition.
        val containerColor = AppTheme.colors().accent
        val contentColor = AppTheme.colors().onAccent
        val viewModel = capturedFirst as FilSocialScreenModel
        val texteReco = capturedSecond as MutableState<String?>
        ExtendedFloatingActionButton(
            text = FilComposables.fabText,
            icon = FilComposables.fabIcon,
            onClick = DispatchLambda(24, viewModel, texteReco) as () -> Unit,
            containerColor = containerColor,
            contentColor = contentColor,
        )
    }

    private fun cvcRecollectionContent(composer: Composer) {
        // The three fields are read from the current state value, so a change to the state
        // recomposes this content.
        val state = capturedSecond as MutableState<Y9.G_2>
        // View actions go to the view model held by the activity at this composition.
        val viewModel = (capturedFirst as CvcRecollectionActivity).b.value as Y9.F_2
        Y9.y_2.d(
            state.value.a,
            state.value.b,
            state.value.c,
            viewModel::handleViewAction,
            composer,
            0,
        )
    }

    private fun pollingContent(composer: Composer) {
        val activity = capturedFirst as PollingActivity
        // A null status means the QR view is not shown.
        val status = activity.g().g
        val hasShownQrCode = (capturedSecond as MutableState<Z9.r_2>).value.d

        // The QR view needs both a shown QR flag and a non-null status. If either is missing, the
        // default polling view is shown instead.
        if (!hasShownQrCode || status == null) {
            Z9.p_2.d(activity.c.value as Z9.C_2, null, composer, 0)
            return
        }

        // The hide callback is bound to the view model read from activity.c at this composition.
        Z9.H_2.a(status, activity.g().a, (activity.c.value as Z9.C_2)::hideQrCode, composer, 0)
    }

    /**
     * Kinds 24 and 25 call the same renderer and share the scroll state. They differ only in the
     * mode passed, Complete or Custom.
     */
    private fun paymentSheetCompleteContent(composer: Composer) {
        p1_2.g(
            capturedFirst as e2_2,
            c1_2.Complete,
            null,
            capturedSecond as ScrollState,
            composer,
            48,
        )
    }

    private fun paymentSheetCustomContent(composer: Composer) {
        p1_2.g(
            capturedFirst as c0,
            c1_2.Custom,
            null,
            capturedSecond as ScrollState,
            composer,
            48,
        )
    }

    private fun paymentSheetTopBarContent(composer: Composer) {
        val viewModel = capturedFirst as ha.c_2
        val state = O6_2.a(viewModel.n.g, composer, 0)
        val value = state.value as T9.s_2
        // The top bar flow is only re-derived when the observed state changes.
        val topBarFlow = composer.cache(composer.changed(value)) { (state.value as T9.s_2).i() }
        // The view state comes from the cached flow, so it follows the flow tied to the current
        // value.
        val topBarViewState = O6_2.a(topBarFlow, composer, 0).value as z1_2
        val showTopBarElevation = viewModel.n.a()
        // The value passed on is the negation of the captured boolean. A captured true becomes
        // false here.
        val isCompleteOrCanceled = !(capturedSecond as MutableState<Boolean>).value
        w1.c(
            0f,
            0,
            viewModel::handleBackPressed,
            composer,
            topBarViewState,
            showTopBarElevation,
            isCompleteOrCanceled,
        )
    }

    private fun bankAccountFieldContent(composer: Composer) {
        // The two captured strings are passed in order as the first two arguments.
        paymentsheet.ui.E_2.a(
            capturedFirst as String,
            capturedSecond as String,
            null,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            null,
            null,
            composer,
            0,
            0,
            4092,
        )
    }
}
