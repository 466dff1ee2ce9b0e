/*
 * Draws one of many small composable bodies through a single two-argument function object: each
 * instance holds three untyped slots and a kind number, and invoke switches on kind, casts the
 * slots and emits that body's UI. Every body takes the Composer and the changed-bits int, skips
 * itself when Compose reports nothing to redo, and brackets its work with trace events only while
 * tracing runs. Click and back callbacks are cached in remembered slots and rebuilt only when
 * their keys change. What each slot holds depends wholly on kind and on the constructor used, so a
 * misplaced value fails at its cast.
 */
package app.agence.screens

import app.navigation.NavigatorAction
import actions.ProducteurActions
import actions.TopBarContent
import app.agriculture.AgriculturalOrderState as ProducteurUiState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import app.ui.compat.ButtonDefaults
import app.ui.compat.buttonColors_ro_MJ88
import app.ui.compat.`$stable`
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.compat.composeIn
import app.ui.compat.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import annonces.AlertesSingletons
import annonces.PublierEtapes
import annonces.PublierSingletons
import annonces.SejourSingletons
import annonces.VisiteSingletons
import assistant.screens.NooneActiviteViewModel as ActiviteScreenModel
import assistant.AssistantScreenModel
import assistant.AssistantUiState
import app.feature.aujourdhui.AujourdhuiScreenModel
import app.feature.aujourdhui.AujourdhuiUiState
import aujourdhui.AujourdhuiViews
import aujourdhui.OuvrirDestination
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabNavigator
import app.navigation.NavigatorAction as NavigatorCallback
import com.brivaro.app.data.agence.MandatVente
import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.data.immobilier.ModelePublication
import com.brivaro.app.domain.agriculture.ProducteurProfil
import com.brivaro.app.domain.agriculture.TYPES_EXPLOITATION
import com.brivaro.app.domain.escrow.Litige
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.immobilier.AgenceQuiPublie
import com.brivaro.app.domain.wallet.ContactCarnet
import app.navigation.NavigatorAction as NavigatorCommand
import components.TopBars
import conversation.AssistantTopActions
import ecrans.CarnetSingletons
import ecrans.CarteSingletons
import feature.wallet.screens.LitigeDetailScreen
import ecrans.LitigeLabels
import ecrans.MessageBanner
import app.navigation.NavigatorAction as NavigatorHandler
import fil.ClickAction
import fil.CompteRenduAction
import app.feature.fil.FeedViewModel as FilScreenModel
import fil.FilSingletons
import app.fenveria.screens.CommunauteFicheViewModel as CommunautesScreenModel
import handlers.ClickHandler
import app.feature.immobilier.AlertesViewModel as AlertesScreenModel
import com.brivaro.app.feature.immobilier.PublierBienViewModel as PublierScreenModel
import com.brivaro.app.feature.immobilier.PublierBienState as PublierUiState
import inscription.InscriptionModel as InscriptionScreenModel
import inscription.InscriptionSingletons
import kotlinx.datetime.LocalDate
import app.agence.screens.MandatVenteClickAction as MandatVenteAction
import mandats.MandatVenteCard
import navigation.HomeTab
import app.navigation2.MainScreenState as MainScreenModel
import app.navigation2.ScreenTab as MainTab
import navigation.MainTabsContent
import app.actions.ComposeUtils as ComposeBranches
import app.navigation.NavigatorAction as NavigatorTask
import app.theme.ThemeColors
import app.theme.ThemeShapes
import trajet.RideSingletons
import app.transport.screen.RideTrackingState as RideUiState
import app.transport.screen.TransportScreenModel as RideScreenModel
import vides.EmptyState
import com.brivaro.app.feature.wallet.CarnetViewModel as CarnetScreenModel
import feature.wallet.CarteMowiboViewModel as CarteScreenModel
import wallet.TopUpScreenModel

/** Composable content shared by several screens; [kind] selects which one is drawn. */
@Suppress("UNCHECKED_CAST")
class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the body that invoke runs. Kinds 0 to 5, 9 to 11 and 13 to 16 are drawn inline, and
     * 18 to 28 go to the private functions. Every other value reaches the final else branch, which
     * draws the publication characteristics step: that includes 6, 7, 8, 12, 17, negative numbers
     * and anything above 28.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind: a State for most top bars, and elsewhere a model, a date, a
     * publication, a callback or a MutableState. For the else branch it holds the PublierUiState
     * value itself rather than a State wrapping it. Each body casts it with as, so a wrong type
     * throws ClassCastException when invoke runs, not when the instance is built.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(state: State<*>, navigator: Navigator, model: ScreenModel, kind: Int) {
        // This one and the next map positionally: the first argument goes to first, the second
        // to second, the third to third. The third constructor puts its first argument in second
        // and its second in first, as the bodies built through it read them.
        this.kind = kind
        first = state
        second = navigator
        third = model
    }

    /**
     * Kotlin prefers this overload to the third one whenever the first argument's static type is a
     * State, because State<*> is more specific than Any?. The swapped layout of the third
     * constructor therefore only applies when the first argument is typed as something else. A
     * call typed State, Navigator, ScreenModel goes to the first constructor, which fills the
     * slots the same way as this one.
     */
    constructor(state: State<*>, owner: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        second = owner
        third = extra
        first = state
    }

    /**
     * Used when the first argument is not a State, for example a model, a date or a callback:
     * owner goes to second and value to first.
     */
    constructor(owner: Any?, value: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        second = owner
        first = value
        third = extra
    }

    /**
     * Hosts the main tab navigator (kind 18). second is the tab list; first (the MainScreenModel)
     * and third (a MutableIntState) go to MainTabsContent together with that list. The start tab
     * is the list's first element, falling back to HomeTab: a null list or an empty list both give
     * HomeTab, while [A, B] starts on A. Elements must be MainTab instances, because the first one
     * is cast to MainTab?.
     */
    private fun mainScreenContent(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        // Low two bits equal to 2 mean no argument of this lambda changed. Together with
        // composer.skipping, the whole group is then skipped and the previous output stays on
        // screen. Every body in this class starts with this same check, so a body only re-runs
        // when Compose needs it to.
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // traceEventStart is only called while a trace is in progress. The matching
            // traceEventEnd below is guarded by the same check, so the two stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    1056115718, dirty, -1,
                    "com.brivaro.app.navigation.MainScreen.Content.<anonymous> (MainScreen.kt:121)",
                )
            }
            val tabs = second as List<*>?
            var tab: Tab? = null
            if (tabs != null) {
                tab = tabs.firstOrNull() as MainTab?
            }
            if (tab == null) {
                tab = HomeTab
            }
            // The TabNavigator call is passed through composeIn with this composer. Its content is
            // the result of rememberComposableLambda over a MainTabsContent, cast to the
            // (TabNavigator) -> Unit type that TabNavigator expects.
            composeIn(composer, 0) { TabNavigator(
                tab = tab!!,
                content = rememberComposableLambda(
                    -2044983689,
                    true,
                    MainTabsContent(first as MainScreenModel, tabs, third as MutableIntState),
                    composer, 0,
                ) as @Composable (TabNavigator) -> Unit,
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Top bar of the fil screen (kind 19). second is the Navigator; third (the FilScreenModel) and
     * first (a State) go to TopBarContent for the bar's actions. A back callback is only built
     * while navigator.canPop is true; otherwise onBack is null.
     */
    private fun filTopBar(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1398188773, dirty, -1,
                    "com.brivaro.app.feature.fil.EcranFilSocial.<anonymous> (FilSocialScreens.kt:159)",
                )
            }
            // The outer replace group wraps the conditional, so the slot table keeps the same
            // shape after it whether or not the inner branch ran.
            composer.startReplaceGroup(-1142362861)
            val navigator = second as Navigator
            val onBack: Function0<Unit>?
            if (navigator.canPop) {
                // The remembered callback lives in this inner group, which exists only while the
                // navigator can pop. When canPop turns false, the group and its cached
                // NavigatorTask are dropped; a later true value builds a new one.
                composer.startReplaceGroup(-1142362159)
                val changedInstance = composer.changedInstance(navigator)
                var remembered = composer.rememberedValue()
                // The callback is rebuilt on first composition, when the slot still holds
                // Composer.Empty. It is also rebuilt when a different Navigator instance arrives,
                // since changedInstance compares by identity rather than equality.
                if (changedInstance || remembered === Composer.Empty) {
                    remembered = NavigatorTask(navigator, 6)
                    composer.updateRememberedValue(remembered)
                }
                onBack = remembered as Function0<Unit>
                composer.endReplaceGroup()
            } else {
                onBack = null
            }
            composer.endReplaceGroup()
            // Title and subtitle are fixed strings. The trailing integers go straight to
            // TopBars.bar unchanged.
            TopBars.bar(
                "Fil", null, "Vos publications et celles que vous suivez", onBack,
                rememberComposableLambda(
                    -1121677683,
                    true,
                    TopBarContent(17, third as FilScreenModel, first as State<*>),
                    composer, 0,
                ),
                false, 0L, composer, 24576, 98,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Text button for one fil publication (kind 20). second is the FilScreenModel, first the
     * PublicationDuFil and third a MutableState; a ClickAction captures all three.
     */
    private fun filButton(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1567102373, dirty, -1,
                    "com.brivaro.app.feature.fil.EcranFilSocial.<anonymous>.<anonymous> (FilSocialScreens.kt:291)",
                )
            }
            composer.startReplaceGroup(-1114458075)
            val model = second as FilScreenModel
            val changedInstance = composer.changedInstance(model)
            val publication = first as PublicationDuFil
            // Both keys use changedInstance. A publication that is equal but a different object
            // therefore still rebuilds the action.
            val invalid = changedInstance or composer.changedInstance(publication)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                // third is not part of the key. The action keeps the MutableState it captured
                // until the model or the publication changes.
                remembered = ClickAction(model, publication, third as MutableState<*>, 1)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            composeIn(composer, 0) { TextButton(onClick = onClick, content = FilSingletons.buttonContent) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    private fun themeContent(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    624156090, dirty, -1,
                    "com.brivaro.app.ui.theme.BrivaroTheme.<anonymous> (BrivaroTheme.kt:240)",
                )
            }
            val shapes: Shapes = ThemeShapes.shapes
            composeIn(composer, 0) { MaterialTheme(
                colorScheme = second as ColorScheme,
                shapes = shapes,
                typography = first as Typography,
                content = third as @Composable () -> Unit,
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Action button for one AlerteImmobilier (kind 22). second is the AlertesScreenModel, first
     * the alert and third a MutableState captured by the ClickAction. The cache is keyed on the
     * model and the alert, both compared by identity as in filButton.
     */
    private fun alerteButton(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    480376515, dirty, -1,
                    "com.brivaro.app.feature.immobilier.screens.AlertesImmobilierScreenImpl.Content.<anonymous>.<anonymous> (AlertesImmobilierScreenImpl.kt:155)",
                )
            }
            composer.startReplaceGroup(962981699)
            val model = second as AlertesScreenModel
            val changedInstance = composer.changedInstance(model)
            val alerte = first as AlerteImmobilier
            val invalid = changedInstance or composer.changedInstance(alerte)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = ClickAction(model, alerte, third as MutableState<*>, 14)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            composeIn(composer, 0) { TextButton(onClick = onClick, content = AlertesSingletons.actionContent) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Confirm button for a pair of LocalDate values (kind 23). second is the start date, first the
     * end date and third the confirm callback. The ClickAction captures all three and is rebuilt
     * when either date instance changes.
     */
    private fun sejourButton(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1573384986, dirty, -1,
                    "com.brivaro.app.feature.immobilier.screens.DialogueDatesSejour.<anonymous> (ComposantsSejour.kt:282)",
                )
            }
            composer.startReplaceGroup(-763734046)
            val dateDebut = second as LocalDate?
            val changedInstance = composer.changedInstance(dateDebut)
            val dateFin = first as LocalDate?
            val datesChanged = changedInstance or composer.changedInstance(dateFin)
            val onConfirm = third as Function2<*, *, *>
            // Unlike the dates, the callback is keyed with changed, which compares with equals
            // rather than identity.
            val invalid = datesChanged or composer.changed(onConfirm)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = ClickAction(dateDebut, dateFin, onConfirm, 17)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            // The button is enabled only when both dates are set and the end is strictly after the
            // start. For example, a start of day D with an end of D stays disabled, while an end
            // of D plus one day enables it. A null date on either side also disables it.
            composeIn(composer, 0) { TextButton(
                onClick = onClick,
                enabled = dateDebut != null && dateFin != null && dateFin.compareTo(dateDebut) > 0,
                content = SejourSingletons.validerContent,
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Confirm button of the compte rendu dialog (kind 24). second is the confirm callback, third
     * the MutableState holding the choice and first another MutableState. Only the callback is a
     * key, so both states stay the ones captured when the CompteRenduAction was first built.
     */
    private fun compteRenduButton(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    803005242, dirty, -1,
                    "com.brivaro.app.feature.immobilier.screens.DialogueCompteRendu.<anonymous> (DemandesVisiteScreen.kt:318)",
                )
            }
            composer.startReplaceGroup(-730268541)
            val onConfirm = second as Function2<*, *, *>
            val changed = composer.changed(onConfirm)
            var remembered = composer.rememberedValue()
            val choix = third as MutableState<*>
            if (changed || remembered === Composer.Empty) {
                remembered = CompteRenduAction(choix, onConfirm, first as MutableState<*>)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            // choix.value is read during composition, so a change to the choice recomposes this
            // button and re-evaluates enabled. The value must be a String or null; any other type
            // makes the cast throw.
            composeIn(composer, 0) { TextButton(
                onClick = onClick,
                enabled = (choix.value as String?) != null,
                content = VisiteSingletons.compteRenduContent,
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Confirm button for a chosen slot (kind 25). second is the slot as a nullable String, first
     * the confirm callback and third a MutableState. The slot and the callback are both keys
     * compared with equals, so picking a different slot string rebuilds the ClickAction. The
     * button stays disabled while no slot is chosen.
     */
    private fun deplacerButton(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -77550986, dirty, -1,
                    "com.brivaro.app.feature.immobilier.screens.DialogueDeplacerVisite.<anonymous> (DemandesVisiteScreen.kt:265)",
                )
            }
            composer.startReplaceGroup(1486325804)
            val creneau = second as String?
            val changed = composer.changed(creneau)
            val onConfirm = first as Function2<*, *, *>
            val invalid = changed or composer.changed(onConfirm)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = ClickAction(creneau, onConfirm, third as MutableState<*>, 18)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            composeIn(composer, 0) { TextButton(onClick = onClick, enabled = creneau != null, content = VisiteSingletons.deplacerContent) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Date confirm button (kind 26). second is the DatePickerState, and first and third are
     * MutableStates. Only the picker state is a key.
     */
    private fun dateVisiteButton(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2140676255, dirty, -1,
                    "com.brivaro.app.feature.immobilier.screens.DialogueDeplacerVisite.<anonymous> (DemandesVisiteScreen.kt:281)",
                )
            }
            composer.startReplaceGroup(1486353213)
            val pickerState = second as DatePickerState
            val changed = composer.changed(pickerState)
            var remembered = composer.rememberedValue()
            if (changed || remembered === Composer.Empty) {
                // The two MutableStates are read only when the action is rebuilt. They are also
                // passed in a different order from their slots: first becomes the ClickAction's
                // first argument and third its last.
                val dateState = third as MutableState<*>
                val openState = first as MutableState<*>
                remembered = ClickAction(openState, pickerState, dateState, 19)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            // selectedDateMillis is read on each composition. The button therefore enables as soon
            // as a date is picked and disables again if the selection is cleared.
            composeIn(composer, 0) { TextButton(
                onClick = onClick,
                enabled = pickerState.selectedDateMillis != null,
                content = VisiteSingletons.dateContent,
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Top bar of the publish screen (kind 27). first is a State of PublierUiState, second the
     * Navigator and third the PublierScreenModel.
     */
    private fun publierTopBar(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1007306641, dirty, -1,
                    "com.brivaro.app.feature.immobilier.screens.ImmobilierPublierScreen.Content.<anonymous> (ImmobilierPublierScreen.kt:212)",
                )
            }
            val state = first as State<*>
            // The title depends on pourClient(): true gives the client wording, false the plain
            // one. state.value is read here during composition, so a new state value recomposes
            // this bar.
            val titre = if ((state.value as PublierUiState).pourClient()) "Publier pour un client" else "Publier un bien"
            // The subtitle is the agency's nom, or null when the state has no agence.
            val agence = (state.value as PublierUiState).agence as AgenceQuiPublie?
            val sousTitre = if (agence != null) agence.nom else null
            composer.startReplaceGroup(1363634094)
            // The State object is keyed with changed (equals), while the navigator and the model
            // are keyed by identity. All three go into the ClickAction used as onBack.
            val changed = composer.changed(state)
            val navigator = second as Navigator
            val navigatorChanged = changed or composer.changedInstance(navigator)
            val model = third as PublierScreenModel
            val invalid = navigatorChanged or composer.changedInstance(model)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = ClickAction(state, navigator, model, 23)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as Function0<Unit>
            composer.endReplaceGroup()
            // This bar gets no actions lambda, unlike the fil and assistant bars.
            TopBars.bar(titre, null, sousTitre, onBack, null, false, 0L, composer, 0, 114)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Date confirm button of the listing date field (kind 28). second is the DatePickerState,
     * first the date callback and third a MutableState.
     */
    private fun dateAnnonceButton(composerArg: Any?, dirtyArg: Any?): Any {
        val composer = composerArg as Composer
        val dirty = (dirtyArg as Number).toInt()
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1214652377, dirty, -1,
                    "com.brivaro.app.feature.immobilier.screens.ChampDateAnnonce.<anonymous> (ImmobilierPublierScreen.kt:966)",
                )
            }
            composer.startReplaceGroup(-737845896)
            val pickerState = second as DatePickerState
            val changed = composer.changed(pickerState)
            val onDate = first as Function1<*, *>
            val callbackChanged = changed or composer.changed(onDate)
            val visible = third as MutableState<*>
            // All three inputs are keys compared with equals, so a new callback or state object
            // rebuilds the ClickAction. In dateVisiteButton, by contrast, only the picker is
            // keyed.
            val invalid = callbackChanged or composer.changed(visible)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = ClickAction(pickerState, onDate, visible, 24)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.endReplaceGroup()
            // The button is enabled exactly while the picker has a selected date.
            composeIn(composer, 0) { TextButton(
                onClick = onClick,
                enabled = pickerState.selectedDateMillis != null,
                content = PublierSingletons.dateContent,
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Every branch returns Unit; the return type is Any? only because the class implements
     * Function2<Any?, Any?, Any?>. The first argument must be a Composer and the second a Number,
     * or the casts throw.
     */
    override fun invoke(composerArg: Any?, dirtyArg: Any?): Any? {
        when (kind) {
            // Kind 0, the MandatVente list. first is a State of MandatsUiState, second the
            // MandatsVenteScreenModel and third a MutableState shared by every card's callbacks.
            // The body shows the message banner when there is a message. It then shows one of: a
            // loading view, an error view with retry, an empty state, or one card per mandate.
            0 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1803260025, dirty, -1,
                            "com.brivaro.app.feature.agence.MesMandatsVenteScreen.Content.<anonymous>.<anonymous>.<anonymous> (MesMandatsVenteScreen.kt:147)",
                        )
                    }
                    val state = first as State<*>
                    val message = (state.value as MandatsUiState).message
                    // The banner sits in its own replace group, so the groups that follow keep
                    // their position whether or not the message is shown.
                    composer.startReplaceGroup(-1451850416)
                    if (message != null) {
                        MessageBanner.show(message, composer, 0)
                    }
                    composer.endReplaceGroup()
                    val contenu = (state.value as MandatsUiState).contenu
                    // The loading case is detected by equality with MandatsEnChargement; the error
                    // and available cases are detected by type.
                    if (contenu == MandatsEnChargement) {
                        composer.startReplaceGroup(-1451846375)
                        StatusViews.loading(2, 3, composer, 54)
                        composer.endReplaceGroup()
                    } else {
                        val isError = contenu is MandatsEnErreur
                        val model = second as MandatsVenteScreenModel
                        if (isError) {
                            composer.startReplaceGroup(-1451843661)
                            val errorMessage = (contenu as MandatsEnErreur).message
                            composer.startReplaceGroup(-1451842980)
                            val changedInstance = composer.changedInstance(model)
                            var remembered = composer.rememberedValue()
                            // The retry callback is the bound reference model::charger. It is
                            // cached until a different model instance arrives.
                            if (changedInstance || remembered === Composer.Empty) {
                                remembered = model::charger
                                composer.updateRememberedValue(remembered)
                            }
                            composer.endReplaceGroup()
                            StatusViews.error(0, remembered as Function0<Unit>, composer, errorMessage)
                            composer.endReplaceGroup()
                        } else {
                            if (contenu !is MandatsDisponibles) {
                                // A contenu that is none of the three handled cases throws
                                // whatever ComposeBranches.emptyGroup returns for this group key.
                                throw ComposeBranches.emptyGroup(composer, -1451847475)
                            }
                            composer.startReplaceGroup(-1451840119)
                            val disponibles = contenu as MandatsDisponibles
                            // An empty list shows EmptyState with MandatsSingletons.emptyState;
                            // the other EmptyState arguments are left null or false.
                            if ((disponibles.mandats as List<*>).isEmpty()) {
                                composer.startReplaceGroup(-2057364124)
                                EmptyState.show(
                                    null, null, null, null, null, false, null, MandatsSingletons.emptyState,
                                    composer, 12582912, 127,
                                )
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-2056868124)
                                // Each iteration opens three replace groups with the same keys, so
                                // remembered callbacks are matched by position in the list, not by
                                // mandate. Because every key includes changed(vente), a shift
                                // still rebuilds them. For example, if [A, B] becomes [B], the
                                // first position compares B with the cached A and rebuilds its
                                // three actions.
                                for (vente in disponibles.mandats as Iterable<MandatVente>) {
                                    composer.startReplaceGroup(-2127371551)
                                    // Each of the three actions is keyed on the model's identity
                                    // and the mandate's equality. The integers 0, 1 and 2 passed
                                    // to MandatVenteAction are the only difference between them,
                                    // and the actions reach MandatVenteCard in that order.
                                    val firstInvalid = composer.changedInstance(model) or composer.changed(vente)
                                    var firstRemembered = composer.rememberedValue()
                                    // pending is read inside the loop but is not a key. A cached
                                    // action therefore keeps the MutableState it was built with.
                                    val pending = third as MutableState<*>
                                    if (firstInvalid || firstRemembered === Composer.Empty) {
                                        firstRemembered = MandatVenteAction(model, vente, pending, 0)
                                        composer.updateRememberedValue(firstRemembered)
                                    }
                                    val action0 = firstRemembered as Function0<Unit>
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-2127368384)
                                    val secondInvalid = composer.changedInstance(model) or composer.changed(vente)
                                    var secondRemembered = composer.rememberedValue()
                                    if (secondInvalid || secondRemembered === Composer.Empty) {
                                        secondRemembered = MandatVenteAction(model, vente, pending, 1)
                                        composer.updateRememberedValue(secondRemembered)
                                    }
                                    val action1 = secondRemembered as Function0<Unit>
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(-2127365215)
                                    val thirdInvalid = composer.changedInstance(model) or composer.changed(vente)
                                    var thirdRemembered = composer.rememberedValue()
                                    if (thirdInvalid || thirdRemembered === Composer.Empty) {
                                        thirdRemembered = MandatVenteAction(model, vente, pending, 2)
                                        composer.updateRememberedValue(thirdRemembered)
                                    }
                                    val action2 = thirdRemembered as Function0<Unit>
                                    composer.endReplaceGroup()
                                    MandatVenteCard.show(vente, action0, action1, action2, composer, 0)
                                }
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 1, the EspaceProducteurAgricole top bar. first is a State of the agricultural
            // order state, second an optional ProducteurProfil and third the Navigator.
            1 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -176454781, dirty, -1,
                            "com.brivaro.app.feature.agriculture.screens.EspaceProducteurAgricole.<anonymous> (AgricultureScreens.kt:517)",
                        )
                    }
                    val state = first as State<*>
                    // estProducteur must be exactly false to count as not a producer. A null value
                    // is treated the same as true and falls through to the profile title.
                    val notProducer = (state.value as ProducteurUiState).estProducteur == false
                    val profil = second as ProducteurProfil?
                    var subtitle: String? = null
                    var title: String?
                    if (notProducer) {
                        // The title is chosen as follows: not a producer gives "Devenir
                        // producteur"; otherwise a non-blank nomExploitation is used as is; a null
                        // or blank name, or no profile, gives "Mon exploitation". With
                        // estProducteur false and a profile present, the title is still "Devenir
                        // producteur" while the subtitle below comes from the profile.
                        title = "Devenir producteur"
                    } else if (profil != null) {
                        title = profil.nomExploitation
                        if (title != null) {
                            if (title.isBlank()) {
                                title = null
                            }
                            if (title == null) {
                                title = "Mon exploitation"
                            }
                        } else {
                            title = "Mon exploitation"
                        }
                    } else {
                        title = "Mon exploitation"
                    }
                    // The subtitle is only built from a profile; without one it stays null.
                    if (profil != null) {
                        val region = profil.region
                        // This loop searches TYPES_EXPLOITATION for the pair whose first equals
                        // the profile's typeExploitation. Every element must be a Pair, or the
                        // cast in the loop condition throws. match ends as null when nothing
                        // matches.
                        val iterator = (TYPES_EXPLOITATION as Iterable<*>).iterator()
                        var match: Any?
                        do {
                            if (!iterator.hasNext()) {
                                match = null
                                break
                            }
                            match = iterator.next()
                        } while ((match as Pair<*, *>).first != profil.typeExploitation)
                        val typePair = match as Pair<*, *>?
                        var typeLabel = typePair?.second as String?
                        if (typeLabel == null) {
                            typeLabel = profil.typeExploitation
                        }
                        // Region and type label are joined with a middle dot, skipping nulls. For
                        // example, region R and type code C mapped to label L give "R · L", and a
                        // null region gives just "L". When both are null the join is an empty
                        // string, which leaves subtitle null.
                        val joined = (listOfNotNull(region, typeLabel) as Iterable<*>).joinToString(" \u00b7 ")
                        if (joined.length != 0) {
                            subtitle = joined
                        }
                    }
                    composer.startReplaceGroup(-1045826735)
                    // The back callback is keyed on the navigator's identity. The same navigator
                    // and the State also go to ProducteurActions for the bar's actions.
                    val navigator = third as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = NavigatorAction(navigator, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    TopBars.bar(
                        title, null, subtitle, onBack,
                        rememberComposableLambda(122311387, true, ProducteurActions(navigator, state, 0), composer, 0),
                        false, 0L, composer, 24576, 98,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 2, the AssistantActiviteScreenImpl top bar. second is the Navigator; third (the
            // activity model) and first (a State) go to TopBarContent. Title and subtitle are
            // fixed strings, and the back callback is rebuilt only for a new navigator instance.
            2 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1922181287, dirty, -1,
                            "com.brivaro.app.feature.assistant.AssistantActiviteScreenImpl.Content.<anonymous> (AssistantScreens.kt:346)",
                        )
                    }
                    composer.startReplaceGroup(-877673683)
                    val navigator = second as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = NavigatorCallback(navigator, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    TopBars.bar(
                        "Activit\u00e9 de Noone", null, "Ce que Noone a consult\u00e9 ou propos\u00e9", onBack,
                        rememberComposableLambda(
                            1237422257,
                            true,
                            TopBarContent(3, third as ActiviteScreenModel, first as State<*>),
                            composer, 0,
                        ),
                        false, 0L, composer, 24966, 98,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 3, the assistant top bar. first is a State of AssistantUiState, second the
            // Navigator and third the AssistantScreenModel.
            3 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -180403650, dirty, -1,
                            "com.brivaro.app.feature.assistant.AssistantScreenImpl.Content.<anonymous> (AssistantScreens.kt:138)",
                        )
                    }
                    val state = first as State<*>
                    // The subtitle falls back to a fixed label when sousTitre is null or blank.
                    // For example, a blank string and null both give the fallback, while any other
                    // text is shown as is.
                    var sousTitre = (state.value as AssistantUiState).sousTitre
                    if (sousTitre != null) {
                        if (sousTitre.isBlank()) {
                            sousTitre = null
                        }
                        if (sousTitre == null) {
                            sousTitre = "Assistant IA Lumeo"
                        }
                    } else {
                        sousTitre = "Assistant IA Lumeo"
                    }
                    composer.startReplaceGroup(-884762542)
                    val navigator = second as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = NavigatorCallback(navigator, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    // The navigator is used twice: once inside the remembered back callback, and
                    // once in AssistantTopActions together with the model and the State.
                    TopBars.bar(
                        "Noone", null, sousTitre, onBack,
                        rememberComposableLambda(
                            -986852458,
                            true,
                            AssistantTopActions(third as AssistantScreenModel, navigator, state, 1),
                            composer, 0,
                        ),
                        false, 0L, composer, 24582, 98,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 4, AujourdhuiClientScreen content. first is a State of AujourdhuiUiState,
            // second the AujourdhuiScreenModel and third the Navigator. The body passes contenu
            // plus two cached callbacks to AujourdhuiViews.content.
            4 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1193204414, dirty, -1,
                            "com.brivaro.app.feature.aujourdhui.AujourdhuiClientScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AujourdhuiClientScreen.kt:225)",
                        )
                    }
                    val contenu = ((first as State<*>).value as AujourdhuiUiState).contenu
                    composer.startReplaceGroup(-1173433838)
                    val model = second as AujourdhuiScreenModel
                    val changedInstance = composer.changedInstance(model)
                    var remembered = composer.rememberedValue()
                    // Retry is the bound reference model::charger. It is stored before use and
                    // cached until a different model instance arrives.
                    if (changedInstance || remembered === Composer.Empty) {
                        val reference = model::charger
                        composer.updateRememberedValue(reference)
                        remembered = reference
                    }
                    composer.endReplaceGroup()
                    val onRetry = remembered as Function0<Unit>
                    composer.startReplaceGroup(-1173432195)
                    val navigator = third as Navigator
                    val navigatorChanged = composer.changedInstance(navigator)
                    var rememberedOpen = composer.rememberedValue()
                    // The open callback takes one argument and is rebuilt only for a new navigator
                    // instance.
                    if (navigatorChanged || rememberedOpen === Composer.Empty) {
                        rememberedOpen = OuvrirDestination(navigator, 0)
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val onOpen = rememberedOpen as Function1<*, *>
                    composer.endReplaceGroup()
                    AujourdhuiViews.content(contenu, onRetry, onOpen, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 5, date confirm in the EtapeIdentite step. second is the DatePickerState, first
            // the InscriptionScreenModel and third a MutableState. The handler is keyed on the
            // picker state (by equals) and the model (by identity), and the button enables once a
            // date is selected.
            5 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1873590621, dirty, -1,
                            "com.brivaro.app.feature.auth.inscription.EtapeIdentite.<anonymous> (InscriptionScreen.kt:422)",
                        )
                    }
                    composer.startReplaceGroup(25080404)
                    val pickerState = second as DatePickerState
                    val changed = composer.changed(pickerState)
                    val model = first as InscriptionScreenModel
                    val invalid = changed or composer.changedInstance(model)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandler(pickerState, model, third as MutableState<*>, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { TextButton(
                        onClick = onClick,
                        enabled = pickerState.selectedDateMillis != null,
                        content = InscriptionSingletons.confirmContent,
                    ) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 9, the RideTrackingScreen action button. second is the RideScreenModel, first
            // the RideUiState value and third a MutableState. The ride is keyed with changed, so
            // an equal but new state object keeps the cached handler, whereas a new model instance
            // rebuilds it. This body draws a filled Button rather than a TextButton.
            9 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            106449970, dirty, -1,
                            "com.brivaro.app.feature.transport.screens.RideTrackingScreen.Content.<anonymous> (RideTrackingScreen.kt:285)",
                        )
                    }
                    composer.startReplaceGroup(570483091)
                    val model = second as RideScreenModel
                    val changedInstance = composer.changedInstance(model)
                    val ride = first as RideUiState
                    val invalid = changedInstance or composer.changed(ride)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandler(model, ride, third as MutableState<*>, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { Button(onClick = onClick, content = RideSingletons.actionContent) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 10, the submit button of the RatingDialog. first is the MutableIntState holding
            // the rating, second the submit callback and third a MutableState.
            10 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1666774146, dirty, -1,
                            "com.brivaro.app.feature.transport.screens.RatingDialog.<anonymous> (RideTrackingScreen.kt:655)",
                        )
                    }
                    // Colors come from buttonColors_ro_MJ88, with the theme's buttonColor as the
                    // first color; the remaining arguments are passed through unchanged.
                    val colors: ButtonColors = ButtonDefaults.buttonColors_ro_MJ88(
                        ThemeColors.current().buttonColor, 0L, 0L, 0L,
                        composer, ButtonDefaults.`$stable` shl 12, 14,
                    )
                    val rating: IntState = first as MutableIntState
                    // Reading intValue during composition ties enabled to the rating. For example,
                    // 0 keeps the button disabled, while any positive rating such as 3 enables it.
                    val enabled = rating.intValue > 0
                    composer.startReplaceGroup(-983106114)
                    val onSubmit = second as Function2<*, *, *>
                    // Only the submit callback is a key. The rating and the third state stay the
                    // ones captured at first build.
                    val changed = composer.changed(onSubmit)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = ClickHandler(onSubmit, rating, third as MutableState<*>, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { Button(
                        onClick = onClick,
                        enabled = enabled,
                        colors = colors,
                        content = RideSingletons.ratingContent,
                    ) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 11, the communities top bar. second is the Navigator; first (the
            // CommunautesScreenModel) and third (a MutableState) go to TopBarContent. Here the
            // model sits in first, not in third as in most of the other top bars.
            11 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -70411799, dirty, -1,
                            "com.brivaro.app.feature.fenveria.FenveriaScreenImpl.Content.<anonymous> (FenveriaScreens.kt:115)",
                        )
                    }
                    composer.startReplaceGroup(-1783099672)
                    val navigator = second as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = NavigatorCommand(navigator, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    TopBars.bar(
                        "Communaut\u00e9s", null, "Rejoindre et cr\u00e9er des groupes", onBack,
                        rememberComposableLambda(
                            938461505,
                            true,
                            TopBarContent(7, first as CommunautesScreenModel, third as MutableState<*>),
                            composer, 0,
                        ),
                        false, 0L, composer, 24966, 98,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 13, the action button for one ContactCarnet. second is the CarnetScreenModel,
            // first the contact and third a MutableState. The contact is keyed with changed
            // (equals) and the model by identity.
            13 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1813733736, dirty, -1,
                            "com.brivaro.app.feature.wallet.screens.CarnetBeneficiairesScreen.Content.<anonymous>.<anonymous> (CarnetBeneficiairesScreen.kt:168)",
                        )
                    }
                    composer.startReplaceGroup(-699530894)
                    val model = second as CarnetScreenModel
                    val changedInstance = composer.changedInstance(model)
                    val contact = first as ContactCarnet
                    val invalid = changedInstance or composer.changed(contact)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandler(model, contact, third as MutableState<*>, 19)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { TextButton(onClick = onClick, content = CarnetSingletons.buttonContent) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 14, the CarteBrivaroScreen button. third is a MutableState holding the amount
            // text, second the CarteScreenModel and first another MutableState.
            14 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            884450655, dirty, -1,
                            "com.brivaro.app.feature.wallet.screens.CarteBrivaroScreen.Content.<anonymous> (CarteBrivaroScreen.kt:149)",
                        )
                    }
                    val montant: State<*> = third as MutableState<*>
                    // The amount must be a non-null String, or the cast throws. Text that is not a
                    // valid Long, such as an empty field, counts as 0.
                    val parsed = (montant.value as String).toLongOrNull()
                    // The button is enabled from 10000 upward. For example, "9999" stays disabled
                    // and "10000" enables the button, while "abc" becomes 0 and stays disabled.
                    val enabled = (if (parsed != null) parsed else 0L) >= 10000L
                    composer.startReplaceGroup(1524491877)
                    val model = second as CarteScreenModel
                    val changedInstance = composer.changedInstance(model)
                    var remembered = composer.rememberedValue()
                    // Only the model is a key; both MutableStates are captured when the handler is
                    // first built.
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = ClickHandler(model, montant, first as MutableState<*>, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    composeIn(composer, 0) { Button(onClick = onClick, enabled = enabled, content = CarteSingletons.buttonContent) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 15, the LitigeDetailScreen top bar. second is the screen, first the optional
            // Litige and third the Navigator.
            15 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            138376110, dirty, -1,
                            "com.brivaro.app.feature.wallet.screens.LitigeDetailScreen.Content.<anonymous> (LitigesScreens.kt:422)",
                        )
                    }
                    // The title is "Litige #" followed by the first 8 characters of the screen's
                    // litigeId.
                    val title = "Litige #" + (second as LitigeDetailScreen).litigeId.take(8)
                    // A null Litige leaves the subtitle null; otherwise the subtitle is the label
                    // LitigeLabels gives for the statut. An id shorter than 8 characters is used
                    // whole by take.
                    val litige = first as Litige?
                    val statut = if (litige != null) LitigeLabels.statutLabel(litige.statut) else null
                    composer.startReplaceGroup(-380305535)
                    val navigator = third as Navigator
                    val changedInstance = composer.changedInstance(navigator)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = NavigatorHandler(navigator, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    // No actions lambda is passed to this bar.
                    TopBars.bar(title, null, statut, onBack, null, false, 0L, composer, 0, 114)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kind 16, the WalletTopUpScreen top bar. first is a State, second the Navigator and
            // third the TopUpScreenModel.
            16 -> {
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -541350928, dirty, -1,
                            "com.brivaro.app.feature.wallet.screens.WalletTopUpScreen.Content.<anonymous> (WalletTopUpScreen.kt:107)",
                        )
                    }
                    composer.startReplaceGroup(1921226784)
                    val state = first as State<*>
                    // The State is keyed with changed, and the navigator and the model by
                    // identity. The handler receives them in the order navigator, model, state.
                    val changed = composer.changed(state)
                    val navigator = second as Navigator
                    val navigatorChanged = changed or composer.changedInstance(navigator)
                    val model = third as TopUpScreenModel
                    val invalid = navigatorChanged or composer.changedInstance(model)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandler(navigator, model, state, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    // This bar is drawn with TopBars.compactBar, using a fixed title and no
                    // subtitle or actions.
                    TopBars.compactBar("Recharger mon portefeuille", null, null, onBack, null, false, 0L, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            // Kinds 18 to 28 map one to one onto the private bodies above. The number is the only
            // link, so renumbering a body means changing every ScreenLambda built with that kind.
            18 -> return mainScreenContent(composerArg, dirtyArg)
            19 -> return filTopBar(composerArg, dirtyArg)
            20 -> return filButton(composerArg, dirtyArg)
            21 -> return themeContent(composerArg, dirtyArg)
            22 -> return alerteButton(composerArg, dirtyArg)
            23 -> return sejourButton(composerArg, dirtyArg)
            24 -> return compteRenduButton(composerArg, dirtyArg)
            25 -> return deplacerButton(composerArg, dirtyArg)
            26 -> return dateVisiteButton(composerArg, dirtyArg)
            27 -> return publierTopBar(composerArg, dirtyArg)
            28 -> return dateAnnonceButton(composerArg, dirtyArg)
            else -> {
                // Reached by every kind value that no branch above lists; it draws the
                // EtapeCaracteristiques step. first is the PublierUiState value itself, second the
                // ModelePublication and third the PublierScreenModel.
                val composer = composerArg as Composer
                val dirty = (dirtyArg as Number).toInt()
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1451076378, dirty, -1,
                            "com.brivaro.app.feature.immobilier.screens.EtapeCaracteristiques.<anonymous> (ImmobilierPublierScreen.kt:612)",
                        )
                    }
                    val uiState = first as PublierUiState
                    val valeurs = uiState.valeurs as Map<*, *>
                    // Fields are editable only while no publication is in progress.
                    val enabled = !uiState.publicationEnCours
                    composer.startReplaceGroup(91046938)
                    val model = third as PublierScreenModel
                    val changedInstance = composer.changedInstance(model)
                    var remembered = composer.rememberedValue()
                    // The field callback is the bound reference model::modifierChamp, a
                    // two-argument function. It is cached until a different model instance
                    // arrives.
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = model::modifierChamp
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceGroup()
                    val onChamp = remembered as Function2<*, *, *>
                    // The step receives the template from second, the values map, the errors from
                    // the same state, the enabled flag and the cached field callback.
                    PublierEtapes.caracteristiques(
                        second as ModelePublication, valeurs, uiState.erreurs, enabled, onChamp, composer, 0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
