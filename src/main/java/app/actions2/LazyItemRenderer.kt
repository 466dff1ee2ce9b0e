/*
 * Draws one item of a Compose lazy list or grid, acting as the four-argument content lambda that
 * receives the item scope, the index, the composer and the change flags. invoke first merges the
 * scope and index change state into a dirty mask and skips the item when nothing changed.
 * Otherwise it casts items[i] to the type chosen by kind and draws one of nine card variants. Each
 * variant remembers its click callbacks in the composer, keyed on the objects they capture. The
 * untyped fields first, second and state hold different objects for each kind, so a caller must
 * pass exactly the types that branch casts to, or a ClassCastException follows.
 */
package app.actions2

import abonnement.SubscriptionCallbacks
import abonnement.SubscriptionUiState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.actions.ComposeUtils
import app.feature.ads.AdCallbacks
import app.feature.ads.CelluleAnnonceSponsorisee
import app.feature.ads.PubliciteScreenModel
import app.feature.fil.ActionCallback
import app.feature.fil.FeedTab
import app.feature.fil.FeedViewModel
import app.feature.fil.cartePublication
import app.feature.fil.FilSocialState
import app.chat.screens.MessageBubble
import app.messaging.screen.ChatState
import app.messaging.screen.MessagingScreenModel
import app.presentation.ConsultationsState
import app.presentation.SanteViewModel
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.finance.Contribution
import com.brivaro.app.data.repositories.ComparaisonOffres
import com.brivaro.app.data.repositories.OffrePharmacie
import com.brivaro.app.data.repositories.RechercheOffres
import com.brivaro.app.domain.abonnement.AbonnementMarche
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.LigneMelangee
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.marketplace.Produit
import com.brivaro.app.domain.messaging.Message
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.Swap
import feature.sante.screens.offrePharmacieCard
import feature.sante.screens.rechercheOffresCard
import finance.FinanceUiState
import finance.FinanceViewModel
import finance.screens.ActivationLabels
import finance.screens.FinanceDetailScreen
import kotlin.jvm.internal.Lambda
import marketplace.screens.ActionLambda2
import marketplace.screens.ApiClientHolder2
import marketplace.screens.FetchNonLuesCountBody
import marketplace.screens.MarkNotificationReadBody
import marketplace.screens.OrganicProductCard
import evralin.screens.ClickAction
import swap.SwapScreenModel
import swap.SwapUiState

// Item content of a lazy list or grid; kind selects which screen's item is drawn.
class LazyItemRenderer(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val state: Any?,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Builds a kind 7 renderer: firstState goes to first, secondState to second and the view model
     * to state, which matches the casts in branch 7.
     */
    constructor(
        items: List<*>,
        viewModel: SanteViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(items, firstState, secondState, viewModel, 7)

    /**
     * Builds a kind 2 renderer: firstState goes to first, the view model to second and uiState to
     * state, as branch 2 expects.
     */
    constructor(
        items: List<*>,
        viewModel: FeedViewModel,
        uiState: State<*>,
        firstState: MutableState<*>,
    ) : this(items, firstState, viewModel, uiState, 2)

    /**
     * index arrives as a Number and changedArg as an Int bit mask, so both are unboxed before use.
     * An index outside items fails at items[i] inside the chosen branch.
     */
    override fun invoke(scope: Any?, index: Any?, composerArg: Any?, changedArg: Any?) {
        val i = (index as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        var dirty = changed
        // Bits 1 and 2 (mask 6) hold the scope's change state; when the caller left them zero, the
        // composer is asked and 4 (changed) or 2 (unchanged) is set. For example, changed = 128
        // with an unchanged scope gives dirty = 130.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Bits 4 and 5 (mask 0x30) do the same for the index, adding 32 when it changed and 16
        // when it did not. Continuing the example, 130 or 16 gives 146.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(i)) 32 else 16
        }
        // Neither scope nor index changed: keep the previous content
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Only kind 5 reports the grid trace label; every other kind reports the list label. The
        // matching traceEventEnd at the bottom runs under the same isTraceInProgress check.
        if (isTraceInProgress()) {
            if (kind == 5) {
                traceEventStart(699646206, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
            } else {
                traceEventStart(-632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
        }
        // Every branch follows one shape: an outer replace group around the item, an inner group
        // around each remembered callback, and the ends closed in reverse order so the composer's
        // group nesting stays balanced.
        when (kind) {
                0 -> {
                    val spec = items[i] as OffreEspeces
                    composer.startReplaceGroup(-591368891)
                    composer.startReplaceGroup(2059134681)
                    // Only the offer is a key here. The three MutableState objects captured by the
                    // handler are not compared, so the remembered handler keeps whichever state
                    // objects it was first built with.
                    val specChanged = composer.changed(spec)
                    var remembered = composer.rememberedValue()
                    // Composer.Empty means the slot has never been written, as on the item's first
                    // composition, so the callback is built even when no key changed.
                    if (specChanged || remembered === Composer.Empty) {
                        remembered = SwapActionHandler(spec, first as MutableState<*>, second as MutableState<*>, state as MutableState<*>, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    PaymentText.ligneEspeces(spec, onClick, composer, 0)
                    composer.endReplaceGroup()
                }
                1 -> {
                    val spec = items[i] as Swap
                    composer.startReplaceGroup(-590791795)
                    // Reading state.value during composition registers a read, so this item
                    // recomposes when the swap UI state changes. isBusy is passed to the card as
                    // its second argument.
                    val spec1 = (state as State<*>).value as SwapUiState
                    val modifier = spec1.isBusy
                    composer.startReplaceGroup(2059156305)
                    val screenModel = first as SwapScreenModel
                    // changedInstance compares the screen model and navigator by identity, while
                    // changed compares the swap by equality. The callback is rebuilt when any of
                    // the three differs.
                    val modelChanged = composer.changedInstance(screenModel) or composer.changed(spec)
                    val navigator = second as Navigator
                    val anyChanged = modelChanged or composer.changedInstance(navigator)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === Composer.Empty) {
                        remembered = SwitchAction(screenModel, spec, navigator, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    PaymentText.swapCard(spec, modifier, onDismiss, composer, 0)
                    composer.endReplaceGroup()
                }
                2 -> {
                    val spec = items[i] as PublicationDuFil
                    composer.startReplaceGroup(-378312371)
                    val feedState = state as State<*>
                    val spec1 = feedState.value as FilSocialState
                    // The flag is true only while the feed's selected tab is FeedTab.Decouvrir. It
                    // reads feedState.value a second time rather than reusing spec1.
                    val boolean = (feedState.value as FilSocialState).onglet == FeedTab.Decouvrir
                    composer.startReplaceGroup(-1120574001)
                    // The click action is keyed only on the publication's identity. The
                    // MutableState it captures from first is not a key.
                    val pubChanged = composer.changedInstance(spec)
                    var remembered = composer.rememberedValue()
                    if (pubChanged || remembered === Composer.Empty) {
                        remembered = ClickAction(29, spec, first as MutableState<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    val coordinator = remembered as () -> Unit
                    composer.endReplaceGroup()
                    cartePublication(spec, spec1, second as FeedViewModel, boolean, coordinator, composer, 0)
                    composer.endReplaceGroup()
                }
                3 -> {
                    val spec = items[i] as Contribution
                    composer.startReplaceGroup(-1150309936)
                    composer.startReplaceGroup(-868389708)
                    val viewModel = first as FinanceViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val screen = second as FinanceDetailScreen
                    // The non-short-circuit or makes every changed call run on each composition.
                    // Each such call reads and advances a stored slot, so skipping one would
                    // misalign the slots on the next pass.
                    val anyChanged = viewModelChanged or composer.changed(screen) or composer.changed(spec)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === Composer.Empty) {
                        remembered = SwitchAction(viewModel, screen, spec, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // displayMode comes from the current FinanceUiState, so a mode change
                    // recomposes every contribution row through this read.
                    ActivationLabels.show(spec, onClick, ((state as State<*>).value as FinanceUiState).displayMode, composer, 0)
                    composer.endReplaceGroup()
                }
                4 -> {
                    val spec = items[i] as AbonnementMarche
                    composer.startReplaceGroup(-1003796813)
                    // The flag is true only for the card whose id equals the pending market id in
                    // the subscription state. Every other card gets false.
                    val boolean1 = ((state as State<*>).value as SubscriptionUiState).pendingMarketId == spec.id
                    composer.startReplaceGroup(-1694943175)
                    val navigator = first as Navigator
                    val navigatorChanged = composer.changedInstance(navigator) or composer.changedInstance(spec)
                    var remembered = composer.rememberedValue()
                    if (navigatorChanged || remembered === Composer.Empty) {
                        remembered = ActionCallback(17, navigator, spec)
                        composer.updateRememberedValue(remembered)
                    }
                    val modifier1 = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The second callback gets its own group and slot, so the open action and the
                    // cancel action are remembered and invalidated independently. A new callbacks
                    // object rebuilds only the cancel action.
                    composer.startReplaceGroup(-1694938856)
                    val callbacks = second as SubscriptionCallbacks
                    val callbacksChanged = composer.changedInstance(callbacks) or composer.changedInstance(spec)
                    var rememberedCancel = composer.rememberedValue()
                    if (callbacksChanged || rememberedCancel === Composer.Empty) {
                        rememberedCancel = ActionCallback(18, callbacks, spec)
                        composer.updateRememberedValue(rememberedCancel)
                    }
                    val onAnnuler = rememberedCancel as () -> Unit
                    composer.endReplaceGroup()
                    ApiClientHolder2.abonnementCard(spec, boolean1, modifier1, onAnnuler, composer, 0)
                    composer.endReplaceGroup()
                }
                5 -> {
                    val spec = items[i] as LigneMelangee
                    composer.startReplaceGroup(-680680507)
                    // Each row variant opens its own group key. When the row at an index switches
                    // between organic and sponsored, the other variant's remembered slots are
                    // discarded instead of being reused with the wrong types.
                    if (spec is LigneMelangee.Organique) {
                        composer.startReplaceGroup(1917707404)
                        val produit = spec.valeur as Produit
                        composer.startReplaceGroup(1917711546)
                        val navigator = first as Navigator
                        val navigatorChanged = composer.changedInstance(navigator) or composer.changedInstance(spec)
                        var remembered = composer.rememberedValue()
                        if (navigatorChanged || remembered === Composer.Empty) {
                            remembered = FetchNonLuesCountBody(navigator, spec)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        OrganicProductCard.show(produit, onClick, null, composer, 0)
                        composer.endReplaceGroup()
                    } else if (spec is LigneMelangee.Sponsorisee) {
                        composer.startReplaceGroup(1917717328)
                        val annonce = spec.valeur as AnnonceAffichable
                        composer.startReplaceGroup(1917721835)
                        val callbacks = second as AdCallbacks
                        // Here the ad callbacks are compared with changed, that is by equality,
                        // while the row is compared by identity.
                        val callbacksChanged = composer.changed(callbacks) or composer.changedInstance(spec)
                        var remembered = composer.rememberedValue()
                        if (callbacksChanged || remembered === Composer.Empty) {
                            remembered = ActionLambda2(callbacks, spec)
                            composer.updateRememberedValue(remembered)
                        }
                        val onOuvrir = remembered as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1917725004)
                        // The sponsored branch uses all three fields: first is unused here, second
                        // holds the ad callbacks and state holds the screen model passed to the
                        // impression callback.
                        val screenModel = state as PubliciteScreenModel
                        val modelChanged = composer.changedInstance(screenModel) or composer.changedInstance(spec)
                        var rememberedImpression = composer.rememberedValue()
                        if (modelChanged || rememberedImpression === Composer.Empty) {
                            rememberedImpression = MarkNotificationReadBody(screenModel, spec)
                            composer.updateRememberedValue(rememberedImpression)
                        }
                        val onImpression = rememberedImpression as () -> Unit
                        composer.endReplaceGroup()
                        CelluleAnnonceSponsorisee(annonce, onOuvrir, onImpression, null, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // A row that is neither Organique nor Sponsorisee ends in a throw of
                        // whatever ComposeUtils.emptyGroup returns. In that case the closing
                        // endReplaceGroup below is not reached.
                        throw ComposeUtils.emptyGroup(composer, 1917705214)
                    }
                    // Closes the outer row group after whichever variant closed its own two
                    // groups.
                    composer.endReplaceGroup()
                }
                6 -> {
                    val spec = items[i] as Message
                    composer.startReplaceGroup(-820587215)
                    // boolean2 is true when the sender id equals the String in first; a null first
                    // matches only messages whose expediteurId is also null. The next line finds
                    // the message being replied to as the first chat message whose id equals
                    // reponseAId, or null when none matches.
                    val boolean2 = spec.expediteurId == first as String?
                    val spec2 = ((state as State<*>).value as ChatState).messages.firstOrNull({ it.id == spec.reponseAId })
                    composer.startReplaceGroup(1497560103)
                    val screenModel = second as MessagingScreenModel
                    // The long-press action is keyed on the screen model's identity and the
                    // message's identity.
                    val modelChanged = composer.changedInstance(screenModel) or composer.changedInstance(spec)
                    var remembered = composer.rememberedValue()
                    if (modelChanged || remembered === Composer.Empty) {
                        remembered = ActionCallback(23, screenModel, spec)
                        composer.updateRememberedValue(remembered)
                    }
                    val onLongPress = remembered as () -> Unit
                    composer.endReplaceGroup()
                    MessageBubble.display(spec, boolean2, spec2, onLongPress, composer, 0)
                    composer.endReplaceGroup()
                }
                7 -> {
                    val spec = items[i] as RechercheOffres
                    composer.startReplaceGroup(-901698305)
                    composer.startReplaceGroup(-1968748979)
                    val specChanged = composer.changed(spec)
                    // Unlike the other branches, state here is the view model itself rather than a
                    // State. The two MutableState objects captured by the handler are not keys.
                    val viewModel = state as SanteViewModel
                    val anyChanged = specChanged or composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === Composer.Empty) {
                        remembered = SwapActionHandler(spec, viewModel, first as MutableState<*>, second as MutableState<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    rechercheOffresCard(spec, onClick, composer, 0)
                    composer.endReplaceGroup()
                }
                else -> {
                    // Any kind outside 0 to 7, such as 8 or -1, lands here and must supply
                    // OffrePharmacie items, with the view model in first and the comparison in
                    // second.
                    val spec = items[i] as OffrePharmacie
                    composer.startReplaceGroup(-894129531)
                    // The card is enabled only when no consultation submit is running and the
                    // offer has at least one available line. For example, lignesDisponibles = 0
                    // gives false even while idle.
                    val boolean3 = !((state as State<*>).value as ConsultationsState).isSubmitting && spec.lignesDisponibles > 0
                    composer.startReplaceGroup(-1968502996)
                    val viewModel = first as SanteViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val comparaison = second as ComparaisonOffres
                    // The action is rebuilt when the view model or the comparison changes
                    // identity, or when the offer changes by equality.
                    val anyChanged = viewModelChanged or composer.changedInstance(comparaison) or composer.changed(spec)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === Composer.Empty) {
                        remembered = SwitchAction(viewModel, comparaison, spec, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val modifier2 = remembered as () -> Unit
                    composer.endReplaceGroup()
                    offrePharmacieCard(spec, boolean3, modifier2, composer, 0)
                    composer.endReplaceGroup()
                }
        }
        // Closes the trace section opened before the when, only if tracing is active at this
        // point.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
