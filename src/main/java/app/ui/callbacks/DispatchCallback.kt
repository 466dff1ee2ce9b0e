package app.ui.callbacks

import app.dispatch.DeferredAction
import app.dispatch.DispatchRunnable
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bindings.ViewBindingHolder
import booking.BookingEntry
import app.evenements.creer.BookingViewModel
import booking.ListItem
import app.maps.CartePositionController
import app.maps.CarteRepository
import app.maps.LifecycleEventHandler
import carte.MapDisposable
import app.maps.MapOverlays
import app.maps.SearchInput
import app.maps.TargetKind
import chargecards.ChargeCard
import checklist.ChecklistEntry
import checklist.KeyFormat
import com.brivaro.app.data.carte.CarteLocation
import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.ActivitePresenter
import com.brivaro.id.ActivitePuce
import com.brivaro.id.ActiviteSociete
import com.brivaro.id.R
import com.stripe.android.core.model.Country
import com.stripe.android.view.CountryTextInputLayout
import app.assistant.CoreService
import app.assistant.ParameterKind
import app.assistant.ValueUpdater
import app.math.TimeCurves
import app.presentation.DiasporaUiState
import app.presentation.DiasporaViewModel
import app.presentation.EpargneCreerState
import app.presentation.EvenementViewModel
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.actions.EffectDisposer
import app.feature.fil.FeedViewModel
import handlers.HandlerHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools
import app.intro.RingRenderer
import app.intro.RippleStyle
import app.intro.RippleValues
import timer.TimerLifecycleObserver
import app.ui.widgets.TimerViewModel
import wallet.ActiveStatus
import app.ui.screens.CameraScanner
import wallet.CanalStep
import wallet.ChoiceDialogListener
import wallet.ChoiceState
import wallet.CleKey
import wallet.CleLoadBlock
import app.ui.screens.CredentialStore
import wallet.DetectedStep
import app.ui.screens.EnrollDeviceAction
import wallet.FormEncoder
import wallet.GroupStep
import wallet.ParsedDocument
import wallet.PresenterAction
import wallet.PresenterCallback
import app.ui.screens.ProtocolType
import wallet.SceauStep
import wallet.WalletFieldUpdater

/**
 * Runs one of several callbacks selected by [kind], each working on the
 * invocation argument and the two captured values [target] and [extra].
 */
class DispatchCallback(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {
    /**
     * Each branch casts p1, target and extra to the types it expects, so passing a kind with
     * values of other types fails with a ClassCastException at the cast rather than being checked
     * up front. Most branches return Unit, but kinds 8 and 16 return an object built from the
     * lifecycle owner and the observer they have just registered.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? {
        // Kinds are not contiguous, and any value without a branch below falls to the else branch
        // and throws IllegalArgumentException.
        when (kind) {
            0 -> {
                // Koin's startKoin block: the default logger at the given level, then the modules.
                val application = p1 as KoinApplication
                application.logger(KoinPlatformTools.defaultLogger(target as Level))
                // The cast to List<Module> is unchecked because of type erasure, so a list holding
                // other element types passes here and fails only when Koin reads an element.
                application.modules(extra as List<Module>)
                return Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                // The State is read once each time this LazyListScope block runs, so the rows
                // reflect the UI state at that moment; keying by id lets the lazy list keep each
                // event's item identity when events move.
                val evenements = (target as State<DiasporaUiState>).value.items
                val viewModel = extra as DiasporaViewModel
                scope.items(evenements, key = { it.id }) { evenement ->
                    ChargeCard(evenement, viewModel)
                }
                return Unit
            }
            2 -> {
                val state = p1 as FocusState
                val node = target as AutofillNode
                // Autofill is only driven for a node with a known bounding box, and a null
                // Autofill manager also makes the focus change a no-op.
                if (node.boundingBox != null) {
                    val manager = extra as Autofill?
                    if (manager != null) {
                        // Gaining focus requests autofill for this node, while losing focus
                        // cancels any request for it.
                        if (state.isFocused) {
                            manager.requestAutofillForNode(node)
                        } else {
                            manager.cancelAutofillForNode(node)
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val index = p1 as Int
                // p1 is a character offset; querying with start and end both equal to it returns
                // the "URL" annotations whose range covers that offset. For example, an offset of
                // 12 inside a link spanning 10 to 20 yields that link's range. The list can be
                // empty and is still passed to the callback.
                val bounds = (extra as AnnotatedString).getStringAnnotations("URL", index, index)
                (target as (List<AnnotatedString.Range<String>>) -> Unit).invoke(bounds)
                return Unit
            }
            4 -> {
                val action = p1 as String
                // When no ParameterKind is selected, nothing is sent and the action string is
                // dropped.
                val selection = target as ParameterKind?
                if (selection != null) {
                    (extra as CoreService).send(selection, action)
                }
                return Unit
            }
            5 -> {
                // The toggle value is written to the MutableState before load() is called on the
                // EpargneCreerState.
                val checked = p1 as Boolean
                (extra as MutableState<Boolean>).value = checked
                (target as EpargneCreerState).load()
                return Unit
            }
            6 -> {
                val location = p1 as CarteLocation
                // The callback is read from its State at invocation time, so the most recently
                // supplied lambda is the one notified.
                val onPositionChange = (extra as State<(SearchInput) -> Unit>).value
                // Null parts are skipped before joining. For example, nom "Gare" with adresse "Rue
                // 1" gives "Gare, Rue 1", and both null gives an empty string, which takeUnless
                // below turns into a null label, as it does for a blank name.
                val libelle = listOfNotNull(location.nom, location.adresse).joinToString(", ")
                val controller = target as CartePositionController
                // Suggestions are hidden before the selection is applied to the controller and
                // then reported to the callback with the same SearchInput.
                controller.suggestionsVisible.value = false
                val search = SearchInput(
                    location.latitude,
                    location.longitude,
                    TargetKind.CARTE,
                    libelle.takeUnless { it.isBlank() }
                )
                controller.select(search)
                onPositionChange(search)
                return Unit
            }
            7 -> {
                val query = p1 as String
                val searchPlacesState = target as CarteRepository
                // The repository's query value is cleared to null before the typed text is handed
                // to the callback in extra.
                searchPlacesState.query.value = null
                (extra as (String) -> Unit).invoke(query)
                return Unit
            }
            8 -> {
                val overlays = extra as MapOverlays
                val observer = LifecycleEventHandler(overlays, 0)
                val lifecycle = target as LifecycleOwner
                lifecycle.lifecycle.addObserver(observer)
                // The observer registered just above is passed, together with the owner and
                // overlays, into the MapDisposable that this branch returns to its caller.
                return MapDisposable(lifecycle, observer, overlays, 0)
            }
            9 -> {
                val scope = p1 as LazyListScope
                val callbacks = target as EvenementViewModel
                val expanded = extra as State<Int?>
                // One header item comes first, then one row per BookingViewModel.items entry. Both
                // share the view model and the expanded-index state, and because no key is given,
                // rows are identified by position.
                scope.item { ListItem(callbacks, expanded) }
                scope.items(BookingViewModel.items) { entry ->
                    BookingEntry(entry, callbacks, expanded)
                }
                return Unit
            }
            11 -> {
                val country = p1 as Country?
                val layout = target as CountryTextInputLayout
                // A null country clears the selected code and shows the text in extra as an error,
                // while a chosen country removes and disables the error.
                layout.setSelectedCountryCode(country?.code)
                if (country != null) {
                    layout.setError(null)
                    layout.setErrorEnabled(false)
                } else {
                    layout.setError(extra as String)
                    layout.setErrorEnabled(true)
                }
                return Unit
            }
            13 -> {
                (target as HandlerHolder).handler.removeCallbacks(extra as DeferredAction)
                return Unit
            }
            14 -> {
                val newState = p1 as String
                (target as FeedViewModel).updateComments(extra as String, ValueUpdater(newState, 11))
                return Unit
            }
            15 -> {
                val scope = p1 as DrawScope
                // The Float progress is truncated toward zero, so 1499.8 becomes 1499. A null
                // state leaves RippleValues.Default unchanged.
                val progress = (target as State<Float>?)?.value?.toLong()
                val values = if (progress == null) {
                    RippleValues.Default
                } else {
                    RippleValues.Default.copy(
                        phase = TimeCurves.phase(progress),
                        radius = TimeCurves.radius(progress),
                        opacity = TimeCurves.opacity(progress),
                    )
                }
                // The ring is centred in the draw area and sized by its smaller side, so a 300 by
                // 200 area gives 200.
                val radius = minOf(scope.size.width, scope.size.height)
                RingRenderer.draw(scope, extra as RippleStyle, values, scope.center, radius, 1f)
                return Unit
            }
            16 -> {
                val viewModel = target as TimerViewModel
                val observer = TimerLifecycleObserver(viewModel)
                val owner = extra as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // This uses the same pattern as kind 8: the observer is added to the owner's
                // lifecycle and an EffectDisposer is built with that owner and observer.
                return EffectDisposer(5, owner, observer)
            }
            17 -> {
                // The view is hidden only while the flag is true and the ref currently holds a
                // binding. Reading through Ref.ObjectRef picks up a binding assigned after this
                // callback was created.
                if ((extra as MutableState<Boolean>).value) {
                    val binding = (target as Ref.ObjectRef<ViewBindingHolder?>).element
                    if (binding != null) {
                        binding.root.visibility = View.GONE
                    }
                }
                return Unit
            }
            18 -> {
                val layout = p1 as TextLayoutResult
                val shrink = target as MutableFloatState
                // Each overflowing layout multiplies the factor by 0.9 while it is above 0.55: 1,
                // 0.9, 0.81, 0.729, 0.656, 0.590, then 0.531, below which it stops shrinking.
                if (layout.hasVisualOverflow && shrink.floatValue > 0.55f) {
                    shrink.floatValue *= 0.9f
                } else {
                    (extra as MutableFloatState).floatValue = 1f
                }
                return Unit
            }
            19 -> {
                val layout = p1 as TextLayoutResult
                // These are the end offsets of every line except the last, so a layout with zero
                // or one line gives an empty list and only overflow can trigger shrinking.
                val lineBreaks = (0 until (layout.lineCount - 1).coerceAtLeast(0)).map { line ->
                    layout.getLineEnd(line, false)
                }
                val text = target as String
                // A line break that falls inside a word (not after a space or hyphen)
                val broken = lineBreaks.any { end ->
                    end in 1 until text.length &&
                        !text[end - 1].isWhitespace() &&
                        text[end - 1] != '-' &&
                        !text[end].isWhitespace()
                }
                if (broken || layout.hasVisualOverflow) {
                    val scale = extra as MutableFloatState
                    if (scale.floatValue > 0.7f) {
                        // The scale drops by 0.06 per qualifying layout and is clamped at 0.7: 1,
                        // 0.94, 0.88, 0.82, 0.76, then 0.7. Nothing here raises it again.
                        scale.floatValue = (scale.floatValue - 0.06f).coerceAtLeast(0.7f)
                    }
                }
                return Unit
            }
            20 -> {
                val typed = p1 as String
                (extra as MutableState<String>).value = typed
                return Unit
            }
            21 -> {
                val activity = target as ActiviteLirePartage
                val scanner = extra as CameraScanner
                // A null parse result means the text was not accepted as a code. In that case, an
                // update is posted to the UI thread and the scanner is re-armed. Otherwise, the
                // scanner stops and codeRecu is set before the runnable carrying the code is
                // posted.
                val code = CredentialStore.parseCode(p1 as String)
                if (code == null) {
                    activity.runOnUiThread(WalletFieldUpdater(activity, 0))
                    scanner.scanAgain = true
                } else {
                    scanner.stop()
                    activity.codeRecu = code
                    activity.runOnUiThread(DispatchRunnable(28, activity, code))
                }
                return Unit
            }
            22 -> {
                val presenter = target as ActivitePresenter
                val scanner = extra as CameraScanner
                val code = p1 as String
                // Only exceptions thrown by parsePresentation reach onFailure, where their
                // possibly null message goes to presenterRecu and scanning is re-armed. An
                // exception thrown inside the onSuccess block is not caught here.
                val result = runCatching { CredentialStore.parsePresentation(code) }
                result.onSuccess { diplome ->
                    scanner.stop()
                    // The container is emptied and then rebuilt in a fixed order: title,
                    // credential line with the first name, intro, fields heading, one bullet per
                    // item, guarantees heading and text, and finally the two actions.
                    presenter.contenu.removeAllViews()
                    presenter.ajouterTitre(presenter.getString(R.string.presenteur_titre))
                    presenter.ajouterTexte(presenter.getString(R.string.presenteur_credential, diplome.prenom))
                    presenter.ajouterTexte(presenter.getString(R.string.presenteur_intro))
                    presenter.ajouterTitre(presenter.getString(R.string.presenteur_champs))
                    for (item in diplome.items) {
                        presenter.ajouterTexte("•  " + CredentialStore.formatItem(item))
                    }
                    presenter.ajouterTitre(presenter.getString(R.string.presenteur_garanties))
                    presenter.ajouterTexte(presenter.getString(R.string.presenteur_garantie))
                    presenter.ajouterAction(
                        presenter.getString(R.string.presenteur_demander_group),
                        PresenterAction(presenter, diplome, 0)
                    )
                    presenter.ajouterAction(
                        presenter.getString(R.string.presenteur_rescanner),
                        PresenterCallback(presenter, 2)
                    )
                }.onFailure { e ->
                    presenter.presenterRecu(e.message)
                    scanner.scanAgain = true
                }
                return Unit
            }
            23 -> {
                val keys = p1 as CleKey
                val presenter = target as ActivitePresenter
                // The waiting indicator is shown before the key-loading block is launched in
                // lifecycleScope, whose coroutines are cancelled when the activity's lifecycle is
                // destroyed.
                presenter.attente.visibility = View.VISIBLE
                presenter.lifecycleScope.launch(block = CleLoadBlock(presenter, extra as ParsedDocument, keys))
                return Unit
            }
            24 -> {
                val publicKey = p1 as String
                val activity = target as ActivitePresenter
                // This branch follows the same sequence as kind 23, with device enrolment launched
                // using the public key and the PresenterAction from extra.
                activity.attente.visibility = View.VISIBLE
                activity.lifecycleScope.launch(
                    block = EnrollDeviceAction(activity, publicKey, extra as PresenterAction)
                )
                return Unit
            }
            25 -> {
                val evenement = p1 as FormEncoder
                val activity = target as ActivitePuce
                // The when has no else branch, so it compiles only while these branches cover
                // every FormEncoder subtype. Adding a subtype requires a branch here.
                val item: ChecklistEntry? = when (evenement) {
                    is DetectedStep ->
                        ChecklistEntry("detectee", activity.getString(R.string.etape_detectee), evenement.value)

                    is ProtocolType ->
                        ChecklistEntry(
                            "protocole",
                            activity.getString(R.string.etape_protocole),
                            when (evenement.type) {
                                "BAC" -> activity.getString(R.string.suite_bac)
                                "PACE" -> activity.getString(R.string.suite_pace)
                                "aucun" -> activity.getString(R.string.suite_aucun)
                                else -> evenement.type
                            },
                        )

                    // The protocol branch above maps "BAC", "PACE" and "aucun" to string
                    // resources, and any other type string is shown as is. The channel step
                    // carries no detail.
                    CanalStep ->
                        ChecklistEntry("canal", activity.getString(R.string.etape_canal), null)

                    is GroupStep ->
                        when (evenement.index) {
                            // Groups 1 and 2 get fixed keys, and any other index gets a key built
                            // by KeyFormat.withIndex with "groupe" and a title formatted with that
                            // index.
                            1 -> ChecklistEntry(
                                "identite",
                                activity.getString(R.string.etape_groupe_identite),
                                activity.formatDetail(evenement.detail)
                            )
                            2 -> ChecklistEntry(
                                "portrait",
                                activity.getString(R.string.etape_groupe_portrait),
                                activity.formatDetail(evenement.detail)
                            )
                            else -> ChecklistEntry(
                                KeyFormat.withIndex(evenement.index, "groupe"),
                                activity.getString(R.string.etape_groupe, evenement.index),
                                activity.formatDetail(evenement.detail)
                            )
                        }

                    is SceauStep ->
                        if (evenement.size > 0) {
                            // A seal size of zero or less is reported as the absent-seal entry,
                            // without detail.
                            ChecklistEntry(
                                "sceau",
                                activity.getString(R.string.etape_sceau),
                                activity.formatDetail(evenement.size)
                            )
                        } else {
                            ChecklistEntry("sceau_absent", activity.getString(R.string.etape_sceau_absent), null)
                        }

                    is ActiveStatus ->
                        if (evenement.active) {
                            ChecklistEntry("active", activity.getString(R.string.etape_active), null)
                        } else {
                            // An inactive status produces no entry, so nothing is posted for it.
                            null
                        }
                }
                if (item != null) {
                    // The list in extra, the new entry and the activity are handed to a
                    // DeferredAction run on the UI thread.
                    activity.runOnUiThread(DeferredAction(extra as ArrayList<ChecklistEntry>, item, activity, 13))
                }
                return Unit
            }
            26 -> {
                val dossierId = p1 as String
                val activity = target as ActiviteSociete
                // Nothing happens while the activity is busy or when there are no choices to
                // offer.
                if (!activity.occupe) {
                    val state = extra as ChoiceState
                    if (state.choices.isNotEmpty()) {
                        val titres = state.choices.map { k -> k.label }
                        val builder = DialogBuilder(activity)
                        builder.setTitle(R.string.liaison_titre)
                        val listener = ChoiceDialogListener(activity, dossierId, state)
                        // Dialog rows follow the order of state.choices, and the listener receives
                        // the same dossierId and state to resolve the tapped row. The cancel
                        // button has no listener and only closes the dialog.
                        builder.setItems(titres.toTypedArray<CharSequence>(), listener)
                        builder.setNegativeButton(R.string.action_annuler, null)
                        builder.show()
                    }
                }
                return Unit
            }
            // 10 (Stripe's country list item, inflated from `CountryTextInputLayout`'s private item layout), 12 (Stripe hCaptcha's token expiry on its internal `HCaptcha`/`HCaptchaTokenResponse`), 27, 28 and the last branch (Stripe's payment analytics records: `PaymentAnalyticsEvent`
            // and its request factory are internal; nothing builds these kinds) are dropped (README).
            else -> throw IllegalArgumentException("DispatchCallback kind $kind")
        }
    }
}
