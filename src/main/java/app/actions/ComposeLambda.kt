/*
 * Implements many Compose callbacks in one function object: `kind` picks a branch, and `first` and
 * `second` hold what that branch captured. The branches cover value-change, focus, click,
 * semantics, lazy-list, disposable-effect and text-style callbacks. They read `p1` and the
 * captured values, then write to MutableState objects, Ref holders or screen-model state flows, or
 * call model methods. Any kind without its own branch, including 29 from the three-argument
 * constructor, runs the final styling branch. Kind 28 registers a layout listener that stays
 * attached until its effect scope is disposed.
 */
package app.actions

import agriculture.AgricultureOrderViewModel as OrderScreenModel
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import assistant.AssistantScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.carte.Lieu as MapPlace
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.domain.agriculture.CommandeAgricole
import com.brivaro.app.domain.assistant.ModeNoone
import com.brivaro.app.domain.fenvanor.RechargeCarteResultat
import app.fenvanor.ErrorReporter as MessageController
import com.stripe.android.uicore.elements.TextFieldController as AutofillFieldModel
import fields.SearchFieldModel
import form.EditingFormState
import form.FormScreenModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import lookup.LookupScreenModel
import mapmodules.MapModulesViewModel
import mapmodules.MapObjectRef
import mapmodules.ModuleFilter
import mapmodules.ModuleTarget
import mapmodules.ModuleTitle
import mapmodules.encodeObjectRef
import mapmodules.isShown
import options.OptionsScreenModel
import overlay.LayoutListener
import overlay.StyledText
import overlay.TextStyleKind
import records.RecordItem
import records.RecordsScreenModel
import records.RecordsState
import app.presentation.GlobalSearchViewModel as SearchScreenModel
import secret.SecretScreenModel
import settings.PreferencesScreenModel
import settings.SwitchScreenModel
import signup.DivisionChoice
import signup.SignupScreenModel
import styling.EmphasisSpec
import styling.StyleBuilder
import styling.StyleTheme
import weather.WeatherActions
import weather.WeatherState
import weatherui.NoReportsMessage
import weatherui.ReportItem
import weatherui.ReportsTitle
import weatherui.ReverseConditionsCard

// One callback class shared by many call sites; `kind` selects the behaviour.
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    // Same as the primary constructor with the two captured values in the opposite order.
    constructor(
        kind: Int,
        second: Any?,
        flag: Boolean,
        first: Any?,
    ) : this(kind, first, second)

    /**
     * Builds a styling callback of kind 29, with the label as `first` and the theme as `second`;
     * `text` is accepted but not stored.
     */
    constructor(
        label: StyledText,
        theme: StyleTheme,
        text: String,
    ) : this(29, label, theme)

    /**
     * Every branch casts p1, first and second to the types its call site supplies, so a kind
     * paired with other values fails with ClassCastException. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 5, 8 and 9 have no branch of their own, so they reach the `else` branch.
        return when (kind) {
            0 -> {
                // Writes the new expanded flag to `second`; only a collapse (false) also runs the
                // callback in `first`, so opening never triggers it.
                val expanded = p1 as Boolean
                (second as MutableState<Boolean>).value = expanded
                if (!expanded) {
                    (first as () -> Unit).invoke()
                }
                Unit
            }
            1 -> {
                val value = p1 as String
                val model = first as FormScreenModel
                val field = second as String
                // The edit is applied only while the form is an EditingFormState that is not
                // submitting; in any other state it is dropped. The field's entry in the values
                // map is replaced, so typing "ab" over "a" leaves field → "ab".
                model.state.update { current ->
                    if (current is EditingFormState && !current.isSubmitting) {
                        current.copy(values = current.values + (field to value))
                    } else {
                        current
                    }
                }
                Unit
            }
            2 -> {
                // Writes the negation of the flag in `second`, not of the model's own flag, to
                // `primaryEnabled`; `p1` is ignored and `second` is left unchanged.
                val enabled = !(second as MutableState<Boolean>).value
                (first as PreferencesScreenModel).primaryEnabled.value = enabled
                Unit
            }
            3 -> {
                val enabled = !(second as MutableState<Boolean>).value
                (first as SwitchScreenModel).enabled.value = enabled
                Unit
            }
            4 -> {
                val target = p1 as String
                val model = first as OrderScreenModel
                val order = second as CommandeAgricole
                // While any order has a non-null processingOrderId, taps are dropped rather than
                // queued, so only one status change runs at a time.
                if (model.state.value.processingOrderId == null) {
                    model.updateOrderStatus(order.id, target)
                }
                Unit
            }
            6 -> {
                val result = p1 as RechargeCarteResultat
                val publishableKey = result.publishableKey
                // With no publishable key, an error message is shown and `second` is not called;
                // otherwise the client secret and key are passed together to its state callback.
                if (publishableKey == null) {
                    (first as MessageController).showError("Le paiement par carte est momentan\u00e9ment indisponible.")
                } else {
                    val clientSecret = result.clientSecret
                    (second as StateHolder).state.invoke(clientSecret, publishableKey)
                }
                Unit
            }
            7 -> {
                val index = p1 as Int
                // `p1` indexes the captured mode list, so an index outside it throws
                // IndexOutOfBoundsException before the state is touched.
                val mode = (second as List<ModeNoone>)[index]
                val model = first as AssistantScreenModel
                model.state.update { it.copy(mode = mode) }
                Unit
            }
            10 -> {
                val choice = p1 as DivisionChoice
                val model = first as SignupScreenModel
                val division = choice.division
                // Picking a division also clears any earlier division error, and the flag in
                // `second` is then set to false.
                model.state.update { it.copy(division = division, divisionError = null) }
                (second as MutableState<Boolean>).value = false
                Unit
            }
            11 -> {
                val scope = p1 as LazyListScope
                val state = first as State<WeatherState>
                // The reverse conditions are read once here; the card and the title items always
                // come first.
                val conditions = state.value.reverseConditions
                val actions = second as WeatherActions
                scope.item { ReverseConditionsCard(conditions, actions) }
                scope.item { ReportsTitle() }
                if (state.value.reports.isEmpty()) {
                    scope.item { NoReportsMessage() }
                } else {
                    val reports = state.value.reports
                    // One item per report, keyed by report id. Compose lazy lists reject duplicate
                    // keys, so ids must be unique.
                    scope.items(reports, key = { it.id }) { report -> ReportItem(report, actions) }
                }
                Unit
            }
            12 -> {
                val coordinates = p1 as LayoutCoordinates
                val measured = first as Ref.BooleanRef
                // Add the height only once, on the first layout pass.
                if (!measured.element) {
                    val height = second as Ref.IntRef
                    // Example: a height of 40 already in the Ref plus a measured height of 120
                    // gives 160. Later layout passes leave it at 160 because the boolean Ref is
                    // now true.
                    height.element += coordinates.size.height
                    measured.element = true
                }
                Unit
            }
            13 -> {
                val focusState = p1 as FocusState
                // Only gaining focus launches bringIntoView, on the captured coroutine scope;
                // losing focus does nothing.
                if (focusState.isFocused) {
                    val requester = second as BringIntoViewRequester
                    (first as CoroutineScope).launch { requester.bringIntoView() }
                }
                Unit
            }
            14 -> {
                val focusState = p1 as FocusState
                val wasFocused = second as MutableState<Boolean>
                // The model is written only when focus actually changes. If `wasFocused` is false
                // and the event reports focused, the model becomes true; a repeated focused event
                // then matches and writes nothing.
                if (wasFocused.value != focusState.isFocused) {
                    (first as SearchFieldModel).focused.value = focusState.isFocused
                }
                wasFocused.value = focusState.isFocused
                Unit
            }
            15 -> {
                val enabled = !(second as MutableState<Boolean>).value
                (first as PreferencesScreenModel).secondaryEnabled.value = enabled
                Unit
            }
            16 -> {
                val text = p1 as String
                val field = first as AutofillFieldModel
                val type = field.autofillType
                // The autofill type name is reported before the text is forwarded. With no
                // autofill type, the report is skipped but the value change still happens.
                if (type != null) {
                    (second as (String) -> Unit).invoke(type.name)
                }
                field.onValueChange(text)
                Unit
            }
            17 -> {
                val focusState = p1 as FocusState
                val wasFocused = second as MutableState<Boolean>
                // Uses the same change-only pattern as kind 14, but forwards the change to the
                // field model's onFocusChange.
                if (wasFocused.value != focusState.isFocused) {
                    (first as AutofillFieldModel).onFocusChange(focusState.isFocused)
                }
                wasFocused.value = focusState.isFocused
                Unit
            }
            18 -> {
                val scope = p1 as LazyListScope
                val entries = (first as State<RecordsState>).value.entries
                val model = second as RecordsScreenModel
                // Records are keyed by id and are given the records model so each item can act on
                // it.
                scope.items(entries, key = { it.id }) { entry -> RecordItem(entry, model) }
                Unit
            }
            19 -> {
                // Writes the negated flag from `second` to the options model, in the same way as
                // kinds 2, 3 and 15.
                val enabled = !(second as MutableState<Boolean>).value
                (first as OptionsScreenModel).enabled.value = enabled
                Unit
            }
            20 -> {
                // The flag in `second` is set to false before the secret is submitted.
                val secret = p1 as String
                (second as MutableState<Boolean>).value = false
                (first as SecretScreenModel).submit(secret)
                Unit
            }
            21 -> {
                val query = p1 as String
                // Queries are ignored unless the flag in `second` is true. A blank query such as "
                // " clears the results directly instead of calling onQueryChange.
                if ((second as MutableState<Boolean>).value) {
                    val model = first as SearchScreenModel
                    if (query.isBlank()) {
                        model.state.update { it.copy(results = emptyList()) }
                    } else {
                        model.onQueryChange(query)
                    }
                }
                Unit
            }
            22 -> {
                val scope = p1 as LazyListScope
                val viewModel = first as MapModulesViewModel
                // Keeps only modules whose key is in activeKeys(), in the order modules() returns
                // them.
                val shownModules = viewModel.modules().filter { viewModel.activeKeys().contains(it.cle) }
                for (info in shownModules) {
                    // A module with no entry in filterValues() gets an empty map, so its filters
                    // still render.
                    val values = viewModel.filterValues()[info.cle] ?: emptyMap()
                    scope.item { ModuleTitle(info) }
                    // Each shown module adds a title item followed by one item per filter that
                    // passes isShown, and all of them share the date in `second`.
                    val shownFilters = info.filtres.filter { isShown(it) }
                    for (filtre in shownFilters) {
                        val date = second as LocalDate
                        scope.item { ModuleFilter(filtre, date, values, viewModel, info) }
                    }
                }
                Unit
            }
            23 -> {
                val mapObject = p1 as ObjetCarteModule
                val moduleKey = (second as ModuleTarget).moduleKey
                val id = mapObject.id
                // The route is built from the captured module key and the tapped object's id.
                val route = encodeObjectRef(MapObjectRef(moduleKey, id))
                (first as MapModulesViewModel).openObject(route)
                Unit
            }
            24 -> {
                (first as () -> Unit).invoke()
                (second as FocusManager).clearFocus()
                Unit
            }
            25 -> {
                val place = p1 as MapPlace
                (first as (MapPlace) -> Unit).invoke(place)
                (second as FocusManager).clearFocus()
                Unit
            }
            26 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = second as String
                // The content description is always set. The Button role is added only when the
                // captured click callback is non-null.
                if (first as (() -> Unit)? != null) {
                    receiver.role = Role.Button
                }
                Unit
            }
            27 -> {
                val query = p1 as String
                (second as MutableState<String>).value = query
                val model = first as LookupScreenModel
                // The raw query is kept in `second`, but only its trimmed length is checked. " ab
                // " trims to length 2 and clears the suggestions; "abc" launches a lookup with the
                // untrimmed query on the model's scope.
                if (query.trim().length < 3) {
                    model.state.update { it.copy(suggestions = emptyList()) }
                } else {
                    model.screenModelScope.launch { model.lookup(query) }
                }
                Unit
            }
            28 -> {
                val effectScope = p1 as DisposableEffectScope
                val state = second as MutableState<Boolean>
                val view = first as View
                val listener = LayoutListener(view, state)
                // The listener is attached when the effect starts and is linked to the captured
                // boolean state.
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                // Disposal removes the same listener instance, so none stays on the view tree
                // after the effect leaves composition. The value of onDispose is this branch's
                // result, which DisposableEffect needs.
                effectScope.onDispose {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
            else -> {
                val builder = p1 as StyleBuilder
                val label = first as StyledText
                // The label text is always copied. A null style leaves colour and emphasis
                // untouched.
                builder.text = label.text
                val style = label.style
                if (style != null) {
                    when (style) {
                        TextStyleKind.Highlight -> {
                            // Highlight takes its colour from the theme palette. `emphasized` ends
                            // up equal to the enabled flag of a new EmphasisSpec, which is set to
                            // true, and the emphasis level is that spec's own level.
                            builder.color = (second as StyleTheme).palette().highlight
                            builder.emphasized = false
                            val emphasis = EmphasisSpec()
                            emphasis.enabled = true
                            builder.emphasized = emphasis.enabled
                            builder.emphasis = emphasis.level
                        }
                    }
                }
                Unit
            }
        }
    }
}
