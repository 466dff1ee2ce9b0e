/*
 * Renders one of several small Compose UI fragments, chosen by the variant fixed at construction,
 * as a Function3 whose second argument is the Composer and third the changed-flags integer. Each
 * branch first decides whether it may skip and, while tracing is on, opens a trace section. It
 * then reads the shared State, cast to a different type per variant, and caches click callbacks in
 * composition slots keyed on the navigator and sometimes the state. Finally it emits its UI
 * through composeIn. Variant 3 nests a fresh instance with variant 2 inside a scaffold, so those
 * two share the same state and navigator, and every call returns Unit.
 */
package agriculture.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.actions.ComposeUtils
import app.agriculture.AgriculturalOrderState
import app.diaspora.ui.NavigationCallback
import app.dortalin.screens.NavigatorAction
import app.immobilier.screens.MenuIcons
import app.immobilier.screens.NavigateLambdaAction
import app.navigation2.LocalAppConfig
import app.ui.compat.composeIn
import app.ui.carte.TitledScaffold
import cafe.adriel.voyager.navigator.Navigator
import carte.screen.CarteMarkerAction
import feature.home.Header
import feature.wallet.screens.BottomSheetContent
import com.brivaro.app.feature.wallet.WalletUiState as WalletState
import marketplace.screens.BadgeIconContent
import evralin.screens.LazyItemContent

/** Several composable lambda bodies in one class; [variant] selects the one that runs. */
class ScreenContentLambda(
    val state: State<*>,
    val navigator: Navigator,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Same as the primary constructor with the first two arguments swapped; variant 3 uses this
     * order when it builds the nested header fragment.
     */
    constructor(navigator: Navigator, state: State<*>, variant: Int) : this(state, navigator, variant)

    /**
     * The casts throw ClassCastException if p2 is not a Composer or p3 is not a Number, and
     * state.value must have the type each branch expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any variant other than 0 to 4, including negative values, falls to the last branch.
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Skips only when the flags masked with 0x11 equal 16 and the composer allows
                // skipping: flags 16 give 16 and may skip, while 17 gives 17 and always
                // recomposes.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The end call below is guarded by the same check, so trace events are only
                    // emitted while tracing is active.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            122311387, changedFlags, -1,
                            "com.example.app.feature.agriculture.screens.EspaceProducteurAgricole.<anonymous>.<anonymous> (AgricultureScreens.kt:525)",
                        )
                    }
                    // The alert button appears only when isProducer is exactly true; false and
                    // null both leave this fragment empty.
                    if ((state.value as AgriculturalOrderState).isProducer == true) {
                        // Brackets the cached callback in its own group so its slot is read and
                        // written at a fixed place in the composition.
                        composer.startReplaceGroup(1695210257)
                        val changedInstance = composer.changedInstance(navigator)
                        var onClick = composer.rememberedValue()
                        // The callback is rebuilt when the navigator instance differs from the one
                        // seen last time or the slot is still empty on first composition;
                        // otherwise the same object is reused across recompositions.
                        if (changedInstance || onClick == Composer.Empty) {
                            onClick = NavigateOnClick(navigator, 2)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        composeIn(composer, 196608) { IconButton(onClick as () -> Unit, content = AgricultureIcons.Alert) }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1683911212, changedFlags, -1,
                            "com.example.app.feature.wallet.screens.WalletDashboardScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WalletDashboardScreen.kt:213)",
                        )
                    }
                    val wallet = (state.value as WalletState).wallet
                    // A missing wallet shows a balance of 0.
                    val solde = wallet?.solde ?: 0L
                    composer.startReplaceGroup(-275678406)
                    val changedInstance = composer.changedInstance(navigator)
                    // Four callbacks are cached one after another, each rebuilt only under its own
                    // condition; slots are matched by position, so the order of these reads must
                    // stay fixed.
                    var onRemiteDriverClick = composer.rememberedValue()
                    if (changedInstance || onRemiteDriverClick == Composer.Empty) {
                        onRemiteDriverClick = NavigationCallback(navigator, 19)
                        composer.updateRememberedValue(onRemiteDriverClick)
                    }
                    // replaceGroupChanged takes the navigator, the composer and a group key, and
                    // its boolean result decides whether the second callback is rebuilt.
                    val secondChanged = ComposeUtils.replaceGroupChanged(navigator, composer, -275675873)
                    var onAnnoncePublishedByDriverClick = composer.rememberedValue()
                    if (secondChanged || onAnnoncePublishedByDriverClick == Composer.Empty) {
                        onAnnoncePublishedByDriverClick = NavigationCallback(navigator, 20)
                        composer.updateRememberedValue(onAnnoncePublishedByDriverClick)
                    }
                    val thirdChanged = ComposeUtils.replaceGroupChanged(navigator, composer, -275673157)
                    var onPublicationProduitClick = composer.rememberedValue()
                    if (thirdChanged || onPublicationProduitClick == Composer.Empty) {
                        onPublicationProduitClick = NavigationCallback(navigator, 21)
                        composer.updateRememberedValue(onPublicationProduitClick)
                    }
                    // This callback also captures state, so a new state object rebuilds it too;
                    // the non-short-circuit or keeps both checks evaluated on every run.
                    val fourthChanged =
                        ComposeUtils.replaceGroupChanged(navigator, composer, -275670461) or composer.changed(state)
                    var onDeclareVehiculeClick = composer.rememberedValue()
                    if (fourthChanged || onDeclareVehiculeClick == Composer.Empty) {
                        onDeclareVehiculeClick = CarteMarkerAction(navigator, state, 2)
                        composer.updateRememberedValue(onDeclareVehiculeClick)
                    }
                    // Closes the group that holds all four cached callbacks before the sheet
                    // content is emitted.
                    composer.endReplaceGroup()
                    // Passes the balance and the four callbacks in a fixed order, with 0 as the
                    // flags.
                    BottomSheetContent.show(
                        solde,
                        onRemiteDriverClick as () -> Unit,
                        onAnnoncePublishedByDriverClick as () -> Unit,
                        onPublicationProduitClick as () -> Unit,
                        onDeclareVehiculeClick as () -> Unit,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val row = p1 as RowScope
                val composer = p2 as Composer
                // Declared var because the row's own change bit may be added below.
                var changedFlags = (p3 as Number).toInt()
                // When neither bit of 6 is set, the caller gave no information about the row, so
                // it is compared now: 4 marks it changed and 2 unchanged.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(row)) 4 else 2
                }
                // Example: incoming 16 with an unchanged row becomes 18, and 18 and 0x13 is 18, so
                // it may skip; with a changed row it becomes 20, and 20 and 0x13 is 16, so it
                // recomposes. Incoming 0 becomes 2 or 4 and never matches 18.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -304615941, changedFlags, -1,
                            "com.example.app.feature.home.HomeScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:204)",
                        )
                    }
                    // In this variant the state holds a number, converted to Int and handed to
                    // Header.
                    val search = (state.value as Number).toInt()
                    composer.startReplaceGroup(1233761122)
                    val changedInstance = composer.changedInstance(navigator)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick == Composer.Empty) {
                        onClick = NavigatorAction(navigator, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Only the row bits selected by 0xe are forwarded to Header.
                    composeIn(composer, changedFlags and 0xe) { Header(row, search, onClick as () -> Unit) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1584618834, changedFlags, -1,
                            "com.example.app.feature.home.HomeScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:200)",
                        )
                    }
                    composeIn(composer, 196614) {
                        // The scaffold content starts a nested variant 2 with flags 0, so that
                        // branch always compares the row itself and can never take the skip path.
                        TitledScaffold(
                            "Explorer",
                            null,
                            LocalAppConfig.local.current.appName,
                            null,
                            null,
                        ) { ScreenContentLambda(navigator, state, 2)(this, currentComposer, 0) }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -888926937, changedFlags, -1,
                            "com.example.app.feature.immobilier.screens.SejourRechercheScreen.Content.<anonymous>.<anonymous> (SejourRechercheScreen.kt:103)",
                        )
                    }
                    composer.startReplaceGroup(-1070352375)
                    // The back callback captures both state and navigator, so a change in either
                    // rebuilds it; the or evaluates both checks every time.
                    val stateChanged = composer.changed(state)
                    val firstChanged = stateChanged or composer.changedInstance(navigator)
                    var onBackClick = composer.rememberedValue()
                    if (firstChanged || onBackClick == Composer.Empty) {
                        onBackClick = CarteMarkerAction(navigator, state, 3)
                        composer.updateRememberedValue(onBackClick)
                    }
                    composer.endReplaceGroup()
                    composeIn(composer, 196608) { IconButton(onBackClick as () -> Unit, content = MenuIcons.Back) }
                    // A second, separate group caches the search callback, which depends on the
                    // navigator alone.
                    composer.startReplaceGroup(-1070329000)
                    val changedInstance = composer.changedInstance(navigator)
                    var onSearchClick = composer.rememberedValue()
                    if (changedInstance || onSearchClick == Composer.Empty) {
                        onSearchClick = NavigateLambdaAction(navigator, 16)
                        composer.updateRememberedValue(onSearchClick)
                    }
                    composer.endReplaceGroup()
                    composeIn(composer, 196608) { IconButton(onSearchClick as () -> Unit, content = MenuIcons.Search) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            71571102, changedFlags, -1,
                            "com.example.app.feature.marketplace.screens.MarcheScreen.Content.<anonymous>.<anonymous> (MarcheScreen.kt:135)",
                        )
                    }
                    // The badge content reads state, and the icon content uses the navigator.
                    composeIn(composer, 390) {
                        // The badge and icon contents are fresh objects built on every run of this
                        // branch and called with flags 0.
                        BadgedBox({ LazyItemContent(state, 11)(this, currentComposer, 0) }) {
                            BadgeIconContent(navigator, 0)(this, currentComposer, 0)
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Every variant returns Unit; the composed UI is the only effect.
        return Unit
    }
}
