/*
 * Holds one callable object with an integer selector, a Long and two untyped slots, and runs one
 * of four behaviours based on the selector. Kinds 0 and 2 treat the argument as a PIN and start a
 * payment effect in the view model's screenModelScope unless a send is already in progress. Kinds
 * 1 and 3 treat the argument as a LazyListScope and add rows to it. The constructor that fills the
 * slots decides which kind can work, because every cast is unchecked: pairing a kind with the
 * wrong slot contents fails with a ClassCastException only when invoke runs.
 */
package app.airtime

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.cartemodule.ObjetCarteItem
import app.components.ObjectifCard
import app.epargne.Objectif
import app.epargne.ObjectifsFooter
import app.epargne.ObjectifsHeader
import app.epargne.ObjectifsVides
import app.objectifs.ObjectifsState
import app.objectifs.ObjectifsViewModel
import app.objectifs.versementEffect
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.cartemodule.RegroupementCarte
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * Shared one-argument callback; [kind] selects the behaviour:
 * 0 airtime PIN, 1 carte objects list, 2 objectif PIN, 3 objectifs list.
 */
internal class AirtimeActionLambda(
    val kind: Int,
    val value: Long,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Puts the model in first and the serializable in second, with kind chosen by the caller, so
     * it fits kinds 0 and 2. Kind 3 needs the primary constructor, because its first slot must be
     * a State and not a ScreenModel.
     */
    constructor(model: ScreenModel, serializable: Serializable, value: Long, kind: Int) :
        this(kind, value, model, serializable)

    /**
     * Always builds kind 1, with the grouping in first and the click callback in second.
     */
    constructor(regroupement: RegroupementCarte, value: Long, onObjetClick: (ObjetCarteModule) -> Unit) :
        this(1, value, regroupement, onObjetClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every branch returns Unit, and any kind outside 0 to 3 throws IllegalArgumentException.
        when (kind) {
            0 -> {
                val pin = arg as String
                val viewModel = first as AirtimeViewModel
                val numero = second as String
                val state = viewModel.mutableState
                // Sets envoiEnCours to true before the launch, so a second PIN entered during the
                // send is ignored, and clears erreur at the same moment.
                if (!state.value.envoiEnCours) {
                    state.update { it.copy(envoiEnCours = true, erreur = null) }
                    // Passes value to the effect as the amount, along with the number held in
                    // second and the entered PIN.
                    viewModel.screenModelScope.launch(block = airtimeRechargeEffect(viewModel, numero, value, pin))
                }
                return Unit
            }
            1 -> {
                val scope = arg as LazyListScope
                val objets = (first as RegroupementCarte).objets
                val onObjetClick = second as (ObjetCarteModule) -> Unit
                // Items are keyed by id, so duplicate ids within one grouping make the lazy list
                // throw; value is passed unchanged to every item.
                scope.items(objets, key = { it.id }) { objet ->
                    ObjetCarteItem(objet, value, onObjetClick)
                }
                return Unit
            }
            2 -> {
                val pin = arg as String
                val objectifId = (second as Objectif).id
                val viewModel = first as ObjectifsViewModel
                // Skips the launch while the state already marks a send as in progress.
                if (!viewModel.mutableState.value.envoiEnCours) {
                    viewModel.screenModelScope.launch(block = versementEffect(viewModel, objectifId, value, pin))
                }
                return Unit
            }
            3 -> {
                val scope = arg as LazyListScope
                val state = first as State<ObjectifsState>
                // The header always comes first and the footer always last. Zero objectifs give
                // three items (header, empty placeholder, footer), and two objectifs give four.
                scope.item { ObjectifsHeader(value, state) }
                if (state.value.objectifs.isEmpty()) {
                    scope.item { ObjectifsVides() }
                } else {
                    // Reads the list from state.value at the moment the list content is built.
                    val objectifs = state.value.objectifs
                    val navigator = second as Navigator
                    scope.items(objectifs, key = { it.id }) { objectif ->
                        ObjectifCard(objectif, navigator)
                    }
                }
                scope.item { ObjectifsFooter() }
                return Unit
            }
            else -> throw IllegalArgumentException("AirtimeActionLambda kind $kind")
        }
    }
}
