/*
 * Renders one of many small composable fragments, chosen by the integer kind, through a
 * three-argument function (scope, composer, changed flags) that can stand where a composable
 * lambda is expected. The constructor fields first, second and third hold the captured values, and
 * each branch casts them to the types it needs. Most branches run the same steps in order: test
 * the changed flags and composer.skipping to skip, start a trace event when tracing, build or
 * reuse remembered click handlers inside replace groups, emit the UI, then end the trace. Kinds 16
 * to 21 go to private helpers of the same shape, and every path returns Unit.
 */
package app.airtime

import achatgroupe.AchatGroupeState
import achatgroupe.AchatGroupeViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.feature.aujourdhui.LigneActivite
import app.actions.ComposeUtils
import app.theme.ThemeMode as Apparence
import app.preferences.SessionStore as ApparencePreferences
import app.coroutines.ThemeMapper
import assistant.AssistantAction
import assistant.screens.AssistantIcons
import app.futuriste.EtatFuturiste as AssistantState
import app.futuriste.FuturisteViewModel as AssistantViewModel
import cafe.adriel.voyager.navigator.Navigator
import callbacks.PairAction
import carteui.PointInteretSheets
import com.brivaro.app.data.achatgroupe.CampagneAchatGroupe
import com.brivaro.app.data.carte.PointInteret
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.data.repositories.ComparaisonOffres
import com.brivaro.app.data.repositories.FideliteProgramme
import com.brivaro.app.data.repositories.Notification
import com.brivaro.app.data.repositories.OffrePharmacie
import com.brivaro.app.data.wallet.SimulationRetrait
import com.brivaro.app.domain.common.PointGeographique
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.wallet.MethodePaiement
import app.ui.components.ErrorMessage
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.TextLinkButton
import app.ui.components.themeIcon
import app.ui.compat.composeIn
import etats.StateAction
import dortalin.ParcelleBannerLambda
import app.feature.immobilier.CandidaturesState
import app.feature.immobilier.CandidaturesRecuesViewModel as CandidaturesViewModel
import immobilier.DossierBienState
import app.feature.immobilier.DossierBienViewModel
import app.feature.immobilier.EtatsDesLieuxUiState as EtatsDesLieuxState
import app.feature.immobilier.EtatsDesLieuxViewModel
import com.brivaro.app.feature.immobilier.PublierBienState as PublicationBienState
import com.brivaro.app.feature.immobilier.PublierBienViewModel as PublicationBienViewModel
import app.feature.immobilier.SejourRechercheState
import app.feature.immobilier.SejourRechercheParams as SejourRechercheViewModel
import com.brivaro.app.feature.immobilier.SejoursUiState as SejoursState
import app.immobilier.screens.SejoursIntent
import app.feature.immobilier.SejoursViewModel
import immobilierui.CandidaturesIcons
import app.immobilier.screens.CandidaturesRecuesScreen
import immobilierui.DossierBienAction
import immobilierui.DossierBienIcons
import app.immobilier.screens.DossierBienScreen
import immobilierui.EtatsDesLieuxIcons
import app.immobilier.screens.EtatsDesLieuxScreen
import immobilierui.ImmobilierPublierScreens
import immobilierui.MesSejoursIcons
import immobilierui.RechercheRetryAction
import immobilierui.SejourReservationIcons
import app.immobilier.screens.SejourReservationScreen
import app.transport.interurbain.FormulaireFieldCallback
import app.transport.interurbain.FormulaireHandler
import app.transport.interurbain.FormulaireTrajet
import app.transport.interurbain.CompteurPlaces
import app.transport.interurbain.PublicationTrajetState
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import location.Address as Coordinates
import location.LocationState
import location.LocationStatus
import app.ui.components.CurrencyFormatter as PrixFormat
import aide.screens.NavigatorAction
import aide.screens.ScreenListBuilder
import navigation.NavigatorCallback
import navigation.NavigatorStateCallback
import restaurant.RestaurantSections
import app.restaurant.screen.RestaurantUiState as RestaurantState
import feature.sante.screens.OffreChoisieCard
import feature.sante.screens.formatGnf
import app.presentation.ServicesAnnuaireViewModel as FideliteScreenModel
import app.airtime.ReloadBalanceLambda as ScreenModelAction
import app.presentation.FideliteUiState
import app.presentation.ConsultationsState as SantePharmacieState
import app.feature.profile.StateTextSetter
import app.theme.ThemePalette as AppPalette
import app.theme.AppTheme
import wallet.ConfirmationSheets
import feature.wallet.screens.SimulationRetraitCard

/**
 * Contenus composables partagés par plusieurs écrans : [kind] choisit le contenu rendu,
 * [first], [second] et [third] portent les valeurs qu'il capture.
 */
class ComposeScreenContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The arguments are stored in a different order from the one they are given in: comparaison
     * becomes second and state becomes third. Kind 22 has no branch of its own, so it reaches the
     * else branch, which reads third as a State holding the pharmacy state and second as the
     * ComparaisonOffres.
     */
    constructor(offre: OffrePharmacie, state: State<*>, comparaison: ComparaisonOffres) :
        this(offre, comparaison, state, 22)

    /**
     * Top bar actions for the stays list. It expects first to be a Navigator, second a
     * SejoursViewModel and third a State holding SejoursState. It emits a back button that pops
     * the navigator and a refresh button that is disabled while the list is loading.
     */
    private fun mesSejoursTopBar(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        // The skip test keeps the 0x10 bit set and the 0x01 bit clear. For example, flags 16 give
        // 16 and 0x11 = 16, so the body is skipped if the composer allows it. Flags 17 give 17 and
        // force a full run. Every other branch except kinds 6 and 10 repeats this test.
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is paired: a traceEventStart here must be matched by traceEventEnd before
            // returning. Both calls check isTraceInProgress separately, so a trace that starts or
            // stops between them can leave the pair unbalanced.
            if (isTraceInProgress()) {
                traceEventStart(1374664559, changedFlags, -1,
                        "com.brivaro.app.feature.immobilier.screens.MesSejoursScreen.Content.<anonymous>.<anonymous>.<anonymous> (MesSejoursScreen.kt:87)")
            }
            // The replace group gives the remembered back handler a fixed slot position.
            // rememberedValue and updateRememberedValue work by slot order, so adding, removing or
            // reordering remember blocks inside a group changes which value each read gets back.
            composer.startReplaceGroup(-1537078814)
            val navigator = first as Navigator
            val navigatorChanged = composer.changedInstance(navigator)
            var backAction = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been filled, which happens on the first
            // composition. changedInstance compares by identity, so a new Navigator instance
            // builds a new lambda, while the same instance reuses the stored one.
            if (navigatorChanged || backAction === Composer.Empty) {
                backAction = { navigator.pop() }
                composer.updateRememberedValue(backAction)
            }
            val onBack = backAction as () -> Unit
            composer.endReplaceGroup()
            // The back button uses the handler remembered above, so recomposing with the same
            // navigator does not give IconButton a new onClick instance.
            composeIn(composer, 0) { IconButton(onClick = onBack, content = MesSejoursIcons.navigationIcon) }
            composer.startReplaceGroup(-1537069466)
            val viewModel = second as SejoursViewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            var refreshAction = composer.rememberedValue()
            // The refresh handler is rebuilt only when the view model instance changes. It sends
            // the Rafraichir intent to whichever view model was current when it was built.
            if (viewModelChanged || refreshAction === Composer.Empty) {
                refreshAction = { viewModel.onIntent(SejoursIntent.Rafraichir) }
                composer.updateRememberedValue(refreshAction)
            }
            val onAction = refreshAction as () -> Unit
            composer.endReplaceGroup()
            composeIn(composer, 0) {
                // enabled reads the State value during composition. A change in the loading flag
                // therefore recomposes this scope, and the button is disabled while chargement is
                // true.
                IconButton(
                    onClick = onAction,
                    enabled = !((third as State<*>).value as SejoursState).chargement,
                    content = MesSejoursIcons.actionIcon,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Error body for stay search. It expects first to be the search parameters object, second a
     * nullable LocalDate and third a State holding SejourRechercheState. It shows the state's
     * error text, or a fixed French fallback when that text is null, together with a retry action.
     */
    private fun sejourRechercheErreur(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1129944059, changedFlags, -1,
                        "com.brivaro.app.feature.immobilier.screens.SejourRechercheScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SejourRechercheScreen.kt:165)")
            }
            // The error is read from the state at composition time. A null erreur is the only case
            // that uses the fallback message; an empty string is shown as it is.
            val erreur = ((third as State<*>).value as SejourRechercheState).erreur
            val message = erreur ?: "La recherche a \u00e9chou\u00e9."
            composer.startReplaceGroup(-650538530)
            val viewModel = first as SejourRechercheViewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            // The retry handler depends on both the view model and the date. The two
            // changedInstance checks are combined with a non-short-circuit or, so both slots are
            // always compared and updated, even when the first one already differs.
            val date = second as LocalDate?
            val invalid = viewModelChanged or composer.changedInstance(date)
            var retryAction = composer.rememberedValue()
            if (invalid || retryAction === Composer.Empty) {
                // A rebuilt RechercheRetryAction captures the current view model and date, which
                // may be null. The handler stored before it is dropped.
                retryAction = RechercheRetryAction(viewModel, date, 1)
                composer.updateRememberedValue(retryAction)
            }
            val onRetry = retryAction as () -> Unit
            composer.endReplaceGroup()
            // ErrorMessage receives the resolved message and the remembered retry handler.
            composeIn(composer, 0) { ErrorMessage(message, onRetry) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Top bar action for the stay reservation screen. It expects first to be a SejoursViewModel,
     * second the SejourReservationScreen and third a State holding SejoursState. It emits one icon
     * button whose handler pairs the view model with the screen.
     */
    private fun sejourReservationTopBar(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(395811527, changedFlags, -1,
                        "com.brivaro.app.feature.immobilier.screens.SejourReservationScreen.Content.<anonymous>.<anonymous> (SejourReservationScreen.kt:95)")
            }
            composer.startReplaceGroup(-1036815465)
            val viewModel = first as SejoursViewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            val screen = second as SejourReservationScreen
            // The screen is compared with changed, which uses equality, while the view model is
            // compared with changedInstance, which uses identity. An equal but distinct screen
            // object therefore keeps the stored handler.
            val invalid = viewModelChanged or composer.changed(screen)
            var action = composer.rememberedValue()
            // PairAction is built from a tag and the two captured objects. It is rebuilt only when
            // either input is seen as changed.
            if (invalid || action === Composer.Empty) {
                action = PairAction(27, viewModel, screen)
                composer.updateRememberedValue(action)
            }
            val onAction = action as () -> Unit
            composer.endReplaceGroup()
            composeIn(composer, 0) {
                // As in the stays top bar, the button is disabled while SejoursState.chargement is
                // true.
                IconButton(
                    onClick = onAction,
                    enabled = !((third as State<*>).value as SejoursState).chargement,
                    content = SejourReservationIcons.actionIcon,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Confirmation sheet for joining a group-purchase campaign. It expects first to be the
     * CampagneAchatGroupe, second the AchatGroupeViewModel and third a State holding
     * AchatGroupeState. A PIN confirm handler calls rejoindre, and a dismiss handler calls fermer.
     */
    private fun achatGroupeSheet(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1154949458, changedFlags, -1,
                        "com.brivaro.app.feature.marketplace.screens.AchatGroupeScreen.Content.<anonymous>.<anonymous> (AchatGroupeScreen.kt:132)")
            }
            val campagne = first as CampagneAchatGroupe
            // The summary is the campaign title, a spaced em dash, the target price grouped by
            // PrixFormat, and the suffix " GNF". Whatever PrixFormat.grouper returns is inserted
            // as it is.
            val resume = campagne.titre + " \u2014 " +
                    PrixFormat.grouper(campagne.prixCible) + " GNF"
            // envoiEnCours and erreur are both read from the same State during composition, so the
            // sheet recomposes when either one changes.
            val state = third as State<*>
            val envoiEnCours = (state.value as AchatGroupeState).envoiEnCours
            val erreur = (state.value as AchatGroupeState).erreur
            composer.startReplaceGroup(-1270375546)
            val viewModel = second as AchatGroupeViewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            // The confirm handler takes the entered PIN string and passes it straight to
            // viewModel.rejoindre. It is rebuilt only when the view model instance changes.
            var confirmAction = composer.rememberedValue()
            if (viewModelChanged || confirmAction === Composer.Empty) {
                confirmAction = { pin: String -> viewModel.rejoindre(pin) }
                composer.updateRememberedValue(confirmAction)
            }
            val onConfirm = confirmAction as Function1<*, *>
            composer.endReplaceGroup()
            // The dismiss handler lives in its own replace group with its own changedInstance
            // check. Each group keeps its own comparison slot, so the view model is checked again
            // here instead of reusing the result from the first group.
            composer.startReplaceGroup(-1270373278)
            val viewModelChangedAgain = composer.changedInstance(viewModel)
            var dismissAction = composer.rememberedValue()
            if (viewModelChangedAgain || dismissAction === Composer.Empty) {
                dismissAction = { viewModel.fermer() }
                composer.updateRememberedValue(dismissAction)
            }
            val onDismiss = dismissAction as () -> Unit
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            composeIn(composer, 6) {
                ConfirmationSheets.ConfirmationSheet("Rejoindre la campagne", resume, envoiEnCours, erreur,
                        onConfirm as (String) -> Unit, onDismiss)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Delivery section of the restaurant screen. It expects first to be the nullable coordinates,
     * second the LocationState and third a MutableState holding the typed address. It passes the
     * location status, a locate handler, the address value and an address setter to
     * LivraisonSection.
     */
    private fun restaurantLivraison(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1981501752, changedFlags, -1,
                        "com.brivaro.app.feature.restaurant.RestaurantScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RestaurantScreen.kt:278)")
            }
            // Only the presence of a position is passed on, not its value: any non-null
            // coordinates count as having a position.
            val hasPosition = (first as Coordinates?) != null
            val location = second as LocationState
            // enCours is true only while the location status is EN_COURS, and the label comes from
            // the location state itself.
            val enCours = location.statut == LocationStatus.EN_COURS
            val statutLabel = location.statutLabel()
            composer.startReplaceGroup(1143011538)
            // The locate handler is keyed with changed, so it is rebuilt when the LocationState is
            // no longer equal to the stored one. The handler then calls obtenirPosition on that
            // state.
            val locationChanged = composer.changed(location)
            var locateAction = composer.rememberedValue()
            if (locationChanged || locateAction === Composer.Empty) {
                locateAction = { location.obtenirPosition() }
                composer.updateRememberedValue(locateAction)
            }
            val onLocate = locateAction as () -> Unit
            composer.endReplaceGroup()
            // The address MutableState is read here during composition, so typing into the field
            // recomposes this scope with the new value.
            val adresse = third as MutableState<*>
            val adresseValue = adresse.value as String?
            composer.startReplaceGroup(1143015883)
            // The setter is remembered with no key and built once for the first MutableState it
            // sees. It keeps writing to that same state even if a different MutableState is passed
            // on a later composition.
            var setter = composer.rememberedValue()
            if (setter === Composer.Empty) {
                setter = StateTextSetter(7, adresse)
                composer.updateRememberedValue(setter)
            }
            val onAdresseChange = setter as Function1<*, *>
            composer.endReplaceGroup()
            // The composer and flags are passed straight to LivraisonSection instead of going
            // through composeIn like the other branches.
            RestaurantSections.LivraisonSection(hasPosition, enCours, statutLabel, onLocate, adresseValue,
                    onAdresseChange, composer, 196608)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Quote section of the restaurant screen. It expects first to be the nullable DevisCommande,
     * second the nullable delivery address request and third a State holding RestaurantState. It
     * passes the quote, its loading flag, the state's message and whether an address exists to
     * DevisSection.
     */
    private fun restaurantDevis(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changedFlags = (changedArg as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1306395786, changedFlags, -1,
                        "com.brivaro.app.feature.restaurant.RestaurantScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RestaurantScreen.kt:299)")
            }
            val state = third as State<*>
            // The progress flag and the error text both come from the same state read, and the
            // state's general message field is shown as the quote error.
            val devisEnCours = (state.value as RestaurantState).devisEnCours
            val devisErreur = (state.value as RestaurantState).message
            // hasAdresse is true for any non-null AdresseLivraisonRequest, whatever its contents
            // are.
            val hasAdresse = (second as AdresseLivraisonRequest?) != null
            RestaurantSections.DevisSection(first as DevisCommande?, devisEnCours, devisErreur, hasAdresse, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. Values 0 to 15 are rendered inline and 16 to 21 go to the private
     * helpers. Kinds 3 and 7 (Stripe Link's screens and sign-up body, which no app code builds)
     * are left out and take the else branch. Every other value, including 22 from the secondary constructor and any negative
     * value, renders the pharmacy offer card. Each branch casts first, second and third to the
     * types it expects, so values of the wrong type throw ClassCastException during composition.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Chaque valeur de kind correspond au contenu d'un écran précis.
        when (this.kind) {
            // Loyalty exchange button. It expects first to be FideliteProgramme, second the screen
            // model and third a State holding FideliteUiState.
            0 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                // Unlike kinds 6 and 10, this branch skips its whole body when the flags show no
                // change and the composer is skipping.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(354650811, changedFlags, -1,
                                "com.brivaro.app.feature.services.screens.FideliteScreenImpl.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FideliteScreen.kt:109)")
                    }
                    val state = third as State<*>
                    // The label switches to a progress text while an exchange runs; otherwise it
                    // offers the fixed exchange of 500 points for 50,000 GNF.
                    val label = if ((state.value as FideliteUiState).echangeEnCours) "\u00c9change..."
                            else "\u00c9changer 500 points contre 50 000 GNF"
                    // The button is enabled only with at least 500 points and no exchange running.
                    // For example, 499 points give a disabled button, and 500 points with
                    // echangeEnCours false give an enabled one.
                    val enabled = (first as FideliteProgramme).points >= 500 &&
                            !(state.value as FideliteUiState).echangeEnCours
                    val loading = (state.value as FideliteUiState).echangeEnCours
                    composer.startReplaceGroup(1538401848)
                    val screenModel = second as FideliteScreenModel
                    val screenModelChanged = composer.changedInstance(screenModel)
                    var echangeAction = composer.rememberedValue()
                    // The exchange handler wraps the screen model with a selector value and is
                    // rebuilt only when the screen model instance changes.
                    if (screenModelChanged || echangeAction === Composer.Empty) {
                        echangeAction = ScreenModelAction(screenModel, 1)
                        composer.updateRememberedValue(echangeAction)
                    }
                    val onEchange = echangeAction as () -> Unit
                    composer.endReplaceGroup()
                    // isLoading and enabled come from the same state, so the button shows loading
                    // and stays disabled during an exchange.
                    composeIn(composer, 0) {
                        PrimaryButton(label, onEchange, isLoading = loading, enabled = enabled, fullWidth = true)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Assistant top bar with three icon buttons. It expects first to be the assistant view
            // model, second a Navigator and third a State holding the assistant state. The three
            // handlers are remembered in three separate groups, in the order they are shown.
            1 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-986852458, changedFlags, -1,
                                "com.brivaro.app.feature.assistant.AssistantScreenImpl.Content.<anonymous>.<anonymous> (AssistantScreens.kt:143)")
                    }
                    // The leading and trailing handlers are both AssistantAction objects on the
                    // same view model, with selector values 0 and 1.
                    composer.startReplaceGroup(785530905)
                    val viewModel = first as AssistantViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var leadingAction = composer.rememberedValue()
                    if (viewModelChanged || leadingAction === Composer.Empty) {
                        leadingAction = AssistantAction(viewModel, 0)
                        composer.updateRememberedValue(leadingAction)
                    }
                    val onLeading = leadingAction as () -> Unit
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { IconButton(onClick = onLeading, content = AssistantIcons.leadingIcon) }
                    // The middle button's handler wraps the Navigator with a selector value and is
                    // rebuilt only when the navigator instance changes.
                    composer.startReplaceGroup(785538121)
                    val navigator = second as Navigator
                    val navigatorChanged = composer.changedInstance(navigator)
                    var navigatorAction = composer.rememberedValue()
                    if (navigatorChanged || navigatorAction === Composer.Empty) {
                        navigatorAction = NavigatorAction(navigator, 23)
                        composer.updateRememberedValue(navigatorAction)
                    }
                    val onNavigate = navigatorAction as () -> Unit
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { IconButton(onClick = onNavigate, content = AssistantIcons.navigatorIcon) }
                    composer.startReplaceGroup(785545915)
                    // This third group keeps its own identity check on the view model, so a new
                    // view model rebuilds the trailing handler even though the leading group
                    // already noticed the change.
                    val viewModelChangedAgain = composer.changedInstance(viewModel)
                    var trailingAction = composer.rememberedValue()
                    if (viewModelChangedAgain || trailingAction === Composer.Empty) {
                        trailingAction = AssistantAction(viewModel, 1)
                        composer.updateRememberedValue(trailingAction)
                    }
                    val onTrailing = trailingAction as () -> Unit
                    composer.endReplaceGroup()
                    // The trailing button is disabled while the assistant state's charge flag is
                    // true. The other two buttons are always enabled.
                    composeIn(composer, 0) {
                        IconButton(
                            onClick = onTrailing,
                            enabled = !((third as State<*>).value as AssistantState).charge,
                            content = AssistantIcons.actionIcon,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Activity preview for the client's today screen. It expects first to be a List of
            // Notification, second a Navigator and third a nullable Instant.
            2 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-866628652, changedFlags, -1,
                                "com.brivaro.app.feature.aujourdhui.AujourdhuiClientScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AujourdhuiClientScreen.kt:254)")
                    }
                    // The loop sits inside a single replace group, so the number of rows can vary
                    // from one composition to the next without shifting the slots of the "see all"
                    // group that follows.
                    composer.startReplaceGroup(-1173386572)
                    // An empty list shows no rows but still shows the "see all" link.
                    for (notification in first as List<Notification>) {
                        // When third is null, the current instant is read separately for each row,
                        // so rows in the same pass can be compared with slightly different
                        // moments.
                        composeIn(composer, 0) { LigneActivite(notification, (third as Instant?) ?: kotlinx.datetime.Clock.System.now()) }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1173383058)
                    // The "see all" handler wraps the navigator with a selector value and is
                    // remembered by navigator identity.
                    val navigator = second as Navigator
                    val navigatorChanged = composer.changedInstance(navigator)
                    var seeAllAction = composer.rememberedValue()
                    if (navigatorChanged || seeAllAction === Composer.Empty) {
                        seeAllAction = NavigatorAction(navigator, 29)
                        composer.updateRememberedValue(seeAllAction)
                    }
                    val onSeeAll = seeAllAction as () -> Unit
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { TextLinkButton("Tout voir", onSeeAll) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Vehicle block of the trip publication form. It expects first to be
            // PublicationTrajetState, second the FormulaireTrajet values and third the
            // FormulaireHandler. It emits a profile note, four text fields and a seat counter,
            // each field with its own remembered change callback.
            4 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(658999228, changedFlags, -1,
                                "com.brivaro.app.feature.transport.interurbain.FormulairePublication.<anonymous> (InterurbainScreens.kt:693)")
                    }
                    // The optional note is wrapped in a replace group so that the slots of the
                    // following groups keep their positions whether or not the note is shown.
                    composer.startReplaceGroup(801683390)
                    // The note is shown only when the vehicle is known from the driver profile.
                    if ((first as PublicationTrajetState).vehiculeConnu) {
                        composeIn(composer, 0) {
                            Text(
                                text = "Repris de votre profil conducteur.",
                                color = AppTheme.colors().texteSecondaire,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    composer.endReplaceGroup()
                    // The field values are read from the form object at composition time. The
                    // callbacks only report edits to the handler and do not change formulaire
                    // directly.
                    val formulaire = second as FormulaireTrajet
                    val marque = formulaire.marque
                    // Each field callback is a FormulaireFieldCallback on the same handler with
                    // its own selector, 8 to 12 in the order the fields are shown. Each one is
                    // rebuilt only when the handler instance changes.
                    composer.startReplaceGroup(801690406)
                    val handler = third as FormulaireHandler
                    val marqueHandlerChanged = composer.changedInstance(handler)
                    var marqueCallback = composer.rememberedValue()
                    if (marqueHandlerChanged || marqueCallback === Composer.Empty) {
                        marqueCallback = FormulaireFieldCallback(handler, 8)
                        composer.updateRememberedValue(marqueCallback)
                    }
                    val onMarqueChange = marqueCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) {
                        FormTextField(marque, onMarqueChange as (String) -> Unit, label = "Marque", placeholder = "Ex. Toyota")
                    }
                    // The model field follows the same pattern as the make field, with its own
                    // group and its own selector.
                    composer.startReplaceGroup(801695206)
                    val modeleHandlerChanged = composer.changedInstance(handler)
                    var modeleCallback = composer.rememberedValue()
                    if (modeleHandlerChanged || modeleCallback === Composer.Empty) {
                        modeleCallback = FormulaireFieldCallback(handler, 9)
                        composer.updateRememberedValue(modeleCallback)
                    }
                    val onModeleChange = modeleCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) {
                        FormTextField(formulaire.modele, onModeleChange as (String) -> Unit, label = "Mod\u00e8le",
                                placeholder = "Ex. Corolla")
                    }
                    composer.startReplaceGroup(801700071)
                    val couleurHandlerChanged = composer.changedInstance(handler)
                    var couleurCallback = composer.rememberedValue()
                    if (couleurHandlerChanged || couleurCallback === Composer.Empty) {
                        couleurCallback = FormulaireFieldCallback(handler, 10)
                        composer.updateRememberedValue(couleurCallback)
                    }
                    val onCouleurChange = couleurCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) {
                        FormTextField(formulaire.couleur, onCouleurChange as (String) -> Unit, label = "Couleur (facultatif)")
                    }
                    composer.startReplaceGroup(801704454)
                    val plaqueHandlerChanged = composer.changedInstance(handler)
                    var plaqueCallback = composer.rememberedValue()
                    if (plaqueHandlerChanged || plaqueCallback === Composer.Empty) {
                        plaqueCallback = FormulaireFieldCallback(handler, 11)
                        composer.updateRememberedValue(plaqueCallback)
                    }
                    val onPlaqueChange = plaqueCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) {
                        FormTextField(formulaire.plaque, onPlaqueChange as (String) -> Unit, label = "Plaque d'immatriculation")
                    }
                    // The seat callback is cast to (Int) -> Unit instead of the (String) -> Unit
                    // used by the text fields.
                    composer.startReplaceGroup(801709638)
                    val placesHandlerChanged = composer.changedInstance(handler)
                    var placesCallback = composer.rememberedValue()
                    if (placesHandlerChanged || placesCallback === Composer.Empty) {
                        placesCallback = FormulaireFieldCallback(handler, 12)
                        composer.updateRememberedValue(placesCallback)
                    }
                    val onPlacesChange = placesCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) {
                        // CompteurPlaces receives the current seat count, the value 20 and the
                        // seat callback.
                        CompteurPlaces("Places propos\u00e9es", formulaire.places, 20, onPlacesChange as (Int) -> Unit)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Point-of-interest sheet for the map. It reads first as the LocationState, second as
            // the Navigator and third as the MutableState holding the selected PointInteret. It
            // builds an optional current position and three handlers, then shows
            // PointInteretSheet.
            5 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1042647551, changedFlags, -1,
                                "com.brivaro.app.feature.carte.screens.CarteScreen.Content.<anonymous>.<anonymous> (CarteScreen.kt:387)")
                    }
                    val selection = third as MutableState<*>
                    // A sheet needs a selection: the id is read with a non-null assertion, so a
                    // null selected point throws during composition.
                    val point = selection.value as PointInteret?
                    val id = point!!.id
                    // The let block ignores second and returns first cast to LocationState, so the
                    // location always comes from first.
                    val location = second.let { first as LocationState }
                    // The position is used only if it exists and isPositionFresh is true.
                    // Otherwise geographique stays null and the sheet gets no current position.
                    var position = location.position
                    val geographique: PointGeographique?
                    if (position != null) {
                        // La position n'est reprise que si elle est encore valable.
                        if (!location.isPositionFresh()) {
                            position = null
                        }
                        // After the freshness check, the latitude and longitude are copied into a
                        // PointGeographique.
                        if (position != null) {
                            geographique = PointGeographique(position.latitude, position.longitude)
                        } else {
                            geographique = null
                        }
                    } else {
                        geographique = null
                    }
                    // The dismiss handler is remembered with no key, so it is built once for the
                    // first selection state it sees.
                    composer.startReplaceGroup(-1494785890)
                    var dismissAction = composer.rememberedValue()
                    val companion = Composer.Companion
                    // The Composer.Companion reference is read once and its Empty is reused for
                    // every slot check in this branch.
                    if (dismissAction === companion.Empty) {
                        dismissAction = StateAction(12, selection)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val onDismiss = dismissAction as () -> Unit
                    composer.endReplaceGroup()
                    // This group holds the navigation callback, which is rebuilt when the
                    // navigator instance changes.
                    composer.startReplaceGroup(-1494783481)
                    val navigator = second as Navigator
                    val navigatorChanged = composer.changedInstance(navigator)
                    var navigatorCallback = composer.rememberedValue()
                    if (navigatorChanged || navigatorCallback === companion.Empty) {
                        navigatorCallback = ScreenListBuilder(navigator, 14)
                        composer.updateRememberedValue(navigatorCallback)
                    }
                    val onNavigate = navigatorCallback as Function1<*, *>
                    // The selection callback combines the navigator with the selection state. The
                    // call is given the navigator, the composer and a group key, and its result
                    // decides whether the callback is rebuilt.
                    val navigatorChangedAgain = ComposeUtils.replaceGroupChanged(navigator, composer, -1494769150)
                    var stateCallback = composer.rememberedValue()
                    if (navigatorChangedAgain || stateCallback === companion.Empty) {
                        stateCallback = NavigatorStateCallback(navigator, selection, 2)
                        composer.updateRememberedValue(stateCallback)
                    }
                    val onSelect = stateCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    // The composer and flags go straight to PointInteretSheet, and a null is
                    // passed in the position just after the navigation callback.
                    PointInteretSheets.PointInteretSheet(id, onDismiss, onNavigate, null, geographique, onSelect, composer,
                            48, 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Withdrawal simulation summary. It expects first to be a nullable SimulationRetrait,
            // second the MutableState holding the amount text and third the MutableState holding
            // the chosen MethodePaiement.
            6 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                // This branch has no skip test and always runs its body, and the trace start
                // depends on this single check.
                val traceInProgress = isTraceInProgress()
                if (traceInProgress) {
                    traceEventStart(807265062, changedFlags, -1,
                            "com.brivaro.app.feature.wallet.screens.WalletWithdrawScreen.Content.<anonymous>.<anonymous>.<anonymous> (WalletWithdrawScreen.kt:268)")
                }
                // Without a simulation, nothing is shown and only the trace is closed.
                val simulation = first as SimulationRetrait?
                if (simulation != null) {
                    // The amount and method states are read only when a simulation exists, so
                    // changes to them recompose this scope only in that case.
                    val montant = (second as MutableState<*>).value as String?
                    val methode = (third as MutableState<*>).value as MethodePaiement?
                    val libelle = when (methode) {
                        // Only two payment methods get a display name; any other method, or none,
                        // is shown as an em dash.
                        MethodePaiement.ORANGE_MONEY -> "Orange Money"
                        MethodePaiement.MTN_MONEY -> "MTN MoMo"
                        else -> "\u2014"
                    }
                    composeIn(composer, 0) { SimulationRetraitCard.SimulationRetraitResume(simulation, montant, libelle) }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // Filter chip row. It expects first to be the list of filter labels, second the
            // currently selected label or null and third a callback taking a nullable String.
            8 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1786194897, changedFlags, -1,
                                "com.brivaro.app.ui.components.BrivaroFilterChips.<anonymous> (BrivaroSearchBar.kt:168)")
                    }
                    // The chips follow the list order. A label that appears twice makes two chips,
                    // and both are selected together when they match.
                    for (filtre in first as List<String>) {
                        // Selection is a plain string equality with the current filter, and a null
                        // filter selects no chip.
                        val selected = filtre == (second as String?)
                        // Each chip has its own replace group with the same key. The groups line
                        // up by position in the loop, so reordering the list compares each slot
                        // against a different chip's previous values.
                        composer.startReplaceGroup(-1148793325)
                        val onSelect = third as Function1<*, *>
                        // The handler is rebuilt when the callback, the chip's selected flag or
                        // its label changes. For example, with filters A and B and B selected,
                        // tapping B calls the callback with null and tapping A calls it with "A".
                        val invalid = composer.changed(onSelect) or composer.changed(selected) or composer.changed(filtre)
                        var toggleAction = composer.rememberedValue()
                        if (invalid || toggleAction === Composer.Empty) {
                            // A selected chip clears the filter, another chip selects its label.
                            toggleAction = { (onSelect as (String?) -> Unit)(if (selected) null else filtre) }
                            composer.updateRememberedValue(toggleAction)
                        }
                        val onClick = toggleAction as () -> Unit
                        composer.endReplaceGroup()
                        // The theme colors are read again for each chip, and the selected chip
                        // uses the primary color at 20 percent alpha as its background.
                        val selectedContainer = AppTheme.colors().primaire.copy(alpha = 0.2f)
                        val selectedLabel = AppTheme.colors().primaire
                        val container = AppTheme.colors().surface
                        val labelColor = AppTheme.colors().texteSecondaire
                        val selectedBorder = AppTheme.colors().primaire
                        // Both borders are 1 dp wide, so selection changes only the border color,
                        // not its width.
                        composeIn(composer, 0) {
                            FilterChip(
                                selected = selected,
                                onClick = onClick,
                                label = { Text(filtre) },
                                colors = FilterChipDefaults.filterChipColors(containerColor = container, labelColor = labelColor,
                                        selectedContainerColor = selectedContainer, selectedLabelColor = selectedLabel),
                                border = FilterChipDefaults.filterChipBorder(true, selected, borderColor = AppTheme.colors().bordure,
                                        selectedBorderColor = selectedBorder, borderWidth = 1.dp, selectedBorderWidth = 1.dp),
                            )
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Appearance menu items. It expects first to be the appearance preferences store,
            // second the MutableState that keeps the menu open and third the currently chosen
            // appearance, which may be null.
            9 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(151691925, changedFlags, -1,
                                "com.brivaro.app.ui.components.SelecteurApparence.<anonymous>.<anonymous> (SelecteurApparence.kt:70)")
                    }
                    // One menu item is shown for each value returned by Apparence.all(), in that
                    // order.
                    for (option in Apparence.all() as Iterable<Apparence>) {
                        // Each item's handler is keyed on the preferences instance and on the
                        // option, so every option gets its own closure.
                        composer.startReplaceGroup(936859715)
                        val preferences = first as ApparencePreferences
                        val invalid = composer.changedInstance(preferences) or composer.changed(option)
                        var selectAction = composer.rememberedValue()
                        if (invalid || selectAction === Composer.Empty) {
                            // The open-state MutableState is captured inside the handler, so
                            // closing the menu writes to the state given on the composition that
                            // built the handler.
                            val ouvert = second as MutableState<Boolean>
                            // The menu closes, then the theme of the choice and the choice itself are saved.
                            selectAction = {
                                ouvert.value = false
                                preferences.setEasing(ThemeMapper.mapStyleToEasing(option, option == Apparence.SOMBRE))
                                preferences.setThemeStyle(option)
                            }
                            composer.updateRememberedValue(selectAction)
                        }
                        val onClick = selectAction as () -> Unit
                        composer.endReplaceGroup()
                        // The check mark appears only on the item equal to third, so a null
                        // current appearance marks no item.
                        composeIn(composer, 0) {
                            DropdownMenuItem(
                                text = { Text(option.label()) },
                                onClick = onClick,
                                leadingIcon = { Icon(themeIcon(option), null) },
                                trailingIcon = { if (option == third as Apparence?) Icon(Icons.Filled.Check, null) },
                            )
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Banner surface for the parcel page. It expects first to be the AppPalette, second a
            // no-argument click callback and third a nullable String. It has no skip test, so the
            // body always runs.
            10 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                // Here the trace flag is checked once for the start and once for the end, with no
                // skip test around them.
                if (isTraceInProgress()) {
                    traceEventStart(-428938490, changedFlags, -1,
                            "com.brivaro.app.feature.dortalin.screens.PageParcelle.<anonymous>.<anonymous> (ParcelleScreens.kt:318)")
                }
                val palette = first as AppPalette
                val elevation = 4.dp
                // The banner content is wrapped with composableLambda using a fixed key and
                // tracked set to true. The callback, palette and text are captured in
                // ParcelleBannerLambda.
                val banner = composableLambda(
                    composer,
                    -1762186271,
                    true,
                    ParcelleBannerLambda(second as () -> Unit, palette, third as String?),
                )
                // The surface takes the palette's card color and a 4 dp shadow elevation.
                composeIn(composer, 0) {
                    Surface(color = palette.card, shadowElevation = elevation, content = banner as @Composable () -> Unit)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // Top bar action for received applications. It expects first to be the applications
            // view model, second the CandidaturesRecuesScreen and third a State holding
            // CandidaturesState.
            11 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1916970497, changedFlags, -1,
                                "com.brivaro.app.feature.immobilier.screens.CandidaturesRecuesScreen.Content.<anonymous>.<anonymous> (CandidaturesRecuesScreen.kt:108)")
                    }
                    composer.startReplaceGroup(-1495802684)
                    val viewModel = first as CandidaturesViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val screen = second as CandidaturesRecuesScreen
                    // The view model is checked by identity and the screen by equality. Either
                    // change rebuilds the PairAction, which uses its own tag value.
                    val invalid = viewModelChanged or composer.changed(screen)
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = PairAction(7, viewModel, screen)
                        composer.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    composer.endReplaceGroup()
                    // The button is disabled while the applications state reports isLoading.
                    composeIn(composer, 0) {
                        IconButton(
                            onClick = onAction,
                            enabled = !((third as State<*>).value as CandidaturesState).isLoading,
                            content = CandidaturesIcons.actionIcon,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Multiple-choice chips for property options. It expects first to be the list of
            // ChoixImmo, second a Set of selected keys and third a callback taking a ChoixImmo.
            12 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-201161507, changedFlags, -1,
                                "com.brivaro.app.feature.immobilier.screens.ImmoChoixMultiples.<anonymous> (ComposantsImmobilier.kt:96)")
                    }
                    // Chips follow the list order, and each one gets a replace group with the same
                    // key, so the slots follow list position.
                    for (immo in first as List<ChoixImmo>) {
                        val cle = immo.cle
                        // A chip is selected when the set contains the option's cle. The set is
                        // compared with contains, so its element type must match the key type.
                        val contains = (second as Set<*>).contains(cle)
                        composer.startReplaceGroup(1211568891)
                        val onToggle = third as Function1<*, *>
                        // The handler is rebuilt when the callback or the option changes, with
                        // changed comparing the option by equality.
                        val invalid = composer.changed(onToggle) or composer.changed(immo)
                        var toggleAction = composer.rememberedValue()
                        if (invalid || toggleAction === Composer.Empty) {
                            // A tap passes the whole option to the callback, not only its key, and
                            // adding or removing the selection is left to the callback.
                            toggleAction = { (onToggle as (ChoixImmo) -> Unit)(immo) }
                            composer.updateRememberedValue(toggleAction)
                        }
                        val onClick = toggleAction as () -> Unit
                        composer.endReplaceGroup()
                        // Only the option's libelle is shown as the chip label.
                        composeIn(composer, 0) { FilterChip(selected = contains, onClick = onClick, label = { Text(immo.libelle) }) }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Top bar action for the property file screen. It expects first to be
            // DossierBienViewModel, second the DossierBienScreen and third a State holding
            // DossierBienState.
            13 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-536673625, changedFlags, -1,
                                "com.brivaro.app.feature.immobilier.screens.DossierBienScreen.Content.<anonymous>.<anonymous> (DossierBienScreen.kt:128)")
                    }
                    composer.startReplaceGroup(-1588814803)
                    val viewModel = first as DossierBienViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val screen = second as DossierBienScreen
                    // The handler is a DossierBienAction on the view model and screen with
                    // selector 0, rebuilt when either input changes.
                    val invalid = viewModelChanged or composer.changed(screen)
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = DossierBienAction(viewModel, screen, 0)
                        composer.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    composer.endReplaceGroup()
                    // The button is disabled while the state's enCours flag is true.
                    composeIn(composer, 0) {
                        IconButton(
                            onClick = onAction,
                            enabled = !((third as State<*>).value as DossierBienState).enCours,
                            content = DossierBienIcons.actionIcon,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Top bar action for inventory reports. It expects first to be EtatsDesLieuxViewModel,
            // second the EtatsDesLieuxScreen and third a State holding the inventory UI state.
            14 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1876313479, changedFlags, -1,
                                "com.brivaro.app.feature.immobilier.screens.EtatsDesLieuxScreen.Content.<anonymous>.<anonymous> (EtatsDesLieuxScreen.kt:111)")
                    }
                    composer.startReplaceGroup(-362219588)
                    val viewModel = first as EtatsDesLieuxViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val screen = second as EtatsDesLieuxScreen
                    // The view model is checked by identity and the screen by equality. Either
                    // change rebuilds the PairAction, which uses its own tag value.
                    val invalid = viewModelChanged or composer.changed(screen)
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = PairAction(16, viewModel, screen)
                        composer.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    composer.endReplaceGroup()
                    // The button is disabled while the state's encours flag is true.
                    composeIn(composer, 0) {
                        IconButton(
                            onClick = onAction,
                            enabled = !((third as State<*>).value as EtatsDesLieuxState).encours,
                            content = EtatsDesLieuxIcons.actionIcon,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Map position step of property publication. It expects first to be the publication
            // view model, second the PublicationBienState and third a MutableState of Boolean for
            // the expanded flag.
            15 -> {
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(334778193, changedFlags, -1,
                                "com.brivaro.app.feature.immobilier.screens.EtapeLocalisation.<anonymous> (ImmobilierPublierScreen.kt:635)")
                    }
                    val expanded = third as MutableState<*>
                    // The expanded value is read at composition time to pass the current flag
                    // down, which subscribes this scope to its changes.
                    val expandedValue = expanded.value as Boolean
                    composer.startReplaceGroup(915231201)
                    // The toggle handler is keyed by equality on the MutableState, which keeps it
                    // stable as long as the same state object is passed.
                    val expandedChanged = composer.changed(expanded)
                    var toggleAction = composer.rememberedValue()
                    if (expandedChanged || toggleAction === Composer.Empty) {
                        // The toggle reads expanded.value when clicked instead of using the
                        // captured expandedValue, so repeated clicks flip the flag correctly even
                        // before a recomposition.
                        toggleAction = { (expanded as MutableState<Boolean>).value = !(expanded.value as Boolean) }
                        composer.updateRememberedValue(toggleAction)
                    }
                    val onToggle = toggleAction as () -> Unit
                    composer.endReplaceGroup()
                    val publication = second as PublicationBienState
                    // The view model is cast inside the content block, while the publication state
                    // and the flag come from values read before it.
                    composeIn(composer, 0) {
                        ImmobilierPublierScreens.CartePositionContent(first as PublicationBienViewModel, publication,
                                expandedValue, onToggle)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kinds 16 to 21 call the private helpers with the same three arguments and return
            // whatever the helper returns.
            16 -> return mesSejoursTopBar(scope, composerArg, changedArg)
            17 -> return sejourRechercheErreur(scope, composerArg, changedArg)
            18 -> return sejourReservationTopBar(scope, composerArg, changedArg)
            19 -> return achatGroupeSheet(scope, composerArg, changedArg)
            20 -> return restaurantLivraison(scope, composerArg, changedArg)
            // Any kind not handled above, including 22 from the secondary constructor, falls
            // through to the pharmacy offer card below.
            21 -> return restaurantDevis(scope, composerArg, changedArg)
            else -> {
                // Pharmacy offer card. It expects first to be the chosen OffrePharmacie, second
                // the ComparaisonOffres and third a State holding the pharmacy state.
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(350208628, changedFlags, -1,
                                "com.brivaro.app.feature.sante.screens.SantePharmacieScreenImpl.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SanteScreens.kt:807)")
                    }
                    // The prescription is read from the state and cleared below if it does not
                    // belong to the request being compared.
                    var ordonnance = ((third as State<*>).value as SantePharmacieState).ordonnance
                    // The verification code stays null unless a matching prescription exists.
                    var codeVerification: String? = null
                    // For example, a prescription with id 7 against a request whose ordonnanceId
                    // is 8 is dropped, so no code is shown.
                    if (ordonnance != null) {
                        // Le code n'est affiché que pour l'ordonnance de la demande comparée.
                        if (ordonnance.id != (second as ComparaisonOffres).demande.ordonnanceId) {
                            ordonnance = null
                        }
                        // After the id check, the code is taken from the matching prescription.
                        if (ordonnance != null) {
                            codeVerification = ordonnance.codeVerification
                        }
                    }
                    // The offer card needs the offer from first whether or not a code is found.
                    val offre = first as OffrePharmacie
                    composeIn(composer, 0) {
                        // When a code exists, the card shows it with a French label. Otherwise it
                        // shows the offer total formatted by formatGnf, and a null totalGnf is
                        // formatted as 0.
                        OffreChoisieCard(offre, codeVerification?.let { "Code de v\u00e9rification : $it" } ?: formatGnf(offre.totalGnf ?: 0))
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
