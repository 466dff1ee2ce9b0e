/*
 * A single (Any?) -> Unit class serves as several callbacks. Each instance pairs a State with a
 * kind, and invoke casts both the argument and state.value to whatever that kind expects. Kinds 0,
 * 1, 2, 4, 5 and 6 fill a LazyListScope with headers, placeholders and keyed rows. Kinds 3 and 8
 * to 12 set GraphicsLayerScope properties from a Dp or a number. Kind 7 and any unlisted kind pass
 * the argument to a handler function held in the state. A mismatched argument or state type fails
 * with a ClassCastException.
 */
package evralin.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Dp
import app.actions.ValueMapper
import app.cart.ContentSelector
import app.conversation.ConversationSuggestionItem
import app.conversation.state.EtatConversationConnect
import app.diaspora.DiasporaItem
import app.feature.aujourdhui.MappingFunction
import app.reader.ReaderAction
import app.telsatia.list.ItemKeyLambda
import app.telsatia.list.TelsatiaListItem
import app.telsatia.state.TelsatiaListState
import app.transport.interurbain.MappingLambda
import app.ui.talent.ChargeCardItem
import app.ui.talent.ChargeCardPlaceholders
import carte.screen.CarteComposables
import carte.screen.ItineraryStepItem
import carte.screen.ItinerarySummary
import app.carte.CarteState as CarteUiState
import app.presentation.DiasporaUiState
import app.presentation.EvraLinBridgeState as EvraLinState
import talent.screenmodel.ChargeCardState
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

// kind selects which list builder or layer callback this instance runs
class EvraLinListLambda(
    val state: State<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Generics are erased, so the function-type casts below cannot check the parameter type. A
     * wrong handler fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val listScope = value as LazyListScope
                val s = state.value as EvraLinState
                // The stats header appears only when guichetStats is non-null. The history header
                // is always emitted, followed by either the empty placeholder or one row per
                // entry.
                s.guichetStats?.let { stats ->
                    listScope.item { GuichetStatsHeader(stats) }
                }
                listScope.item(content = EvraLinSingletons.historyHeader)
                if (s.history.isEmpty()) {
                    listScope.item(content = EvraLinSingletons.historyEmpty)
                } else {
                    val history = s.history
                    // Lazy list keys must be unique, so two history entries that map to the same
                    // key make Compose throw.
                    listScope.items(history, key = ValueMapper(14)) { item ->
                        EvraLinHistoryItem(item)
                    }
                }
            }
            1 -> {
                val listScope = value as LazyListScope
                listScope.item(content = ChargeCardPlaceholders.todayHeader)
                if ((state.value as ChargeCardState).today.isEmpty()) {
                    listScope.item(content = ChargeCardPlaceholders.todayEmpty)
                } else {
                    val today = (state.value as ChargeCardState).today
                    // The !! turns a null key from MappingFunction(11) into a NullPointerException
                    // while the list is built.
                    listScope.items(today, key = { MappingFunction(11)(it)!! }) { card ->
                        ChargeCardItem(card)
                    }
                }
                listScope.item(content = ChargeCardPlaceholders.defaultHeader)
                if ((state.value as ChargeCardState).defaults.isEmpty()) {
                    listScope.item(content = ChargeCardPlaceholders.defaultEmpty)
                } else {
                    val default = (state.value as ChargeCardState).defaults
                    listScope.items(default, key = { MappingFunction(12)(it)!! }) { card ->
                        ChargeCardItem(card)
                    }
                }
                // Unlike today and defaults, the manual section has no empty placeholder. When the
                // list is empty, its header and rows are left out entirely.
                if (!(state.value as ChargeCardState).manual.isEmpty()) {
                    listScope.item(content = ChargeCardPlaceholders.manualHeader)
                    val manual = (state.value as ChargeCardState).manual
                    listScope.items(manual, key = { MappingFunction(13)(it)!! }) { card ->
                        ChargeCardItem(card)
                    }
                }
            }
            2 -> {
                val listScope = value as LazyListScope
                val items = (state.value as TelsatiaListState).tontines
                listScope.items(items, key = ItemKeyLambda(4)) { telsatia ->
                    TelsatiaListItem(telsatia)
                }
            }
            3 -> {
                val layerScope = value as GraphicsLayerScope
                with(layerScope) {
                    // toPx works because GraphicsLayerScope is a Density. For example, 4.dp at
                    // density 2.0 gives an 8 px shadow.
                    shadowElevation = (state.value as Dp).toPx()
                }
            }
            4 -> {
                val listScope = value as LazyListScope
                listScope.item { ItinerarySummary(state) }
                listScope.item(content = CarteComposables.header)
                // Requires a non-null itinerary; the !! throws if this builder runs before one is
                // set. ItinerarySummary receives the State itself rather than its value.
                val itineraryBody = (state.value as CarteUiState).itinerary!!
                listScope.items(itineraryBody.steps, key = { MappingLambda(5)(it)!! }) { step ->
                    ItineraryStepItem(step)
                }
            }
            5 -> {
                val listScope = value as LazyListScope
                val suggestions = (state.value as EtatConversationConnect).suggestions
                listScope.items(suggestions, key = { ContentSelector(10)(it)!! }) { suggestion ->
                    ConversationSuggestionItem(suggestion)
                }
            }
            6 -> {
                val rowScope = value as LazyListScope
                val specials = (state.value as DiasporaUiState).specials
                rowScope.items(specials, key = { ContentSelector(18)(it)!! }) { special ->
                    DiasporaItem(special)
                }
            }
            7 -> {
                val text = value as String
                // Here the state holds a callback, not data. The incoming text is passed to the
                // (String) -> Unit it contains.
                state.value.let { handler ->
                    handler as (String) -> Unit
                    handler.invoke(text)
                }
            }
            8, 9, 10, 11 -> {
                val layerScope = value as GraphicsLayerScope
                // The same factor goes to both axes, so content scales uniformly. For example, 0.9
                // shrinks it to 90 percent around the default centre origin.
                val factor = (state.value as Number).toFloat()
                layerScope.scaleX = factor
                layerScope.scaleY = factor
            }
            12 -> {
                val layerScope = value as GraphicsLayerScope
                // One unit of state is a full sine cycle. A value of 0.25 gives sin 1 and a
                // rotation of +2 degrees; 0.75 gives -2 degrees.
                val wave = sin(
                    (state.value as Number).toFloat() * 2f * PI.toFloat(),
                )
                // Taking the square root lifts small values toward 1, so the tilt stays near its
                // peak longer. At 0.125 the sine is about 0.707 and its root about 0.841, giving
                // about 1.68 degrees. sign restores the direction.
                val magnitude = sqrt(abs(wave.toDouble())).toFloat()
                layerScope.rotationZ = sign(wave) * magnitude * 2f
                // The pivot sits at the horizontal centre, 95 percent of the way down, so the top
                // swings while the bottom barely moves.
                layerScope.transformOrigin = TransformOrigin(0.5f, 0.95f)
            }
            else -> {
                // Any kind not matched above lands here and must supply a ReaderAction, with a
                // state holding a (ReaderAction) -> Unit.
                val action = value as ReaderAction
                state.value.let { handler ->
                    handler as (ReaderAction) -> Unit
                    handler.invoke(action)
                }
            }
        }
    }
}
