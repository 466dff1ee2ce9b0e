/*
 * Runs one of three UI actions when invoked, chosen by which constructor built the object. Each
 * constructor stores its arguments in loosely typed fields and sets kind, and invoke() casts those
 * fields back to the types that constructor received. Kind 0 launches a payment coroutine, kind 1
 * launches a body on a given scope, and kind 2 saves edited profile text if anything changed.
 */
package app.profil.action

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.model.screenModelScope
import changes.ProfilChanges
import com.brivaro.app.data.argent.ArgentRemote
import marketplace.screens.StateUpdateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pay.PayCoroutine
import app.profil.action.PayViewModel as PayService
import profil.ProfilDisplay
import profil.ProfilSaveCoroutine
import app.ui.screenmodel.StateSetterLambda

class ProfilAction : () -> Unit {

    // Selects which of the three actions invoke() runs.
    val kind: Int
    /**
     * Holds what each constructor's parameter of this name received, so its type depends on kind.
     */
    val model: Any
    val secondary: Any
    val tertiary: Any
    val firstState: MutableState<*>
    val secondState: MutableState<*>

    /**
     * Builds the kind 1 action, where tertiary holds a two-argument function.
     */
    constructor(
        model: CoroutineScope,
        secondary: ArgentRemote,
        tertiary: Function2<*, *, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) {
        kind = 1
        this.model = model
        this.secondary = secondary
        this.tertiary = tertiary
        this.firstState = firstState
        this.secondState = secondState
    }

    /**
     * Builds the kind 0 action, where secondary holds the client and tertiary a third state.
     */
    constructor(
        model: PayService,
        secondary: ClientHolder,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        tertiary: MutableState<*>
    ) {
        kind = 0
        this.model = model
        this.secondary = secondary
        this.firstState = firstState
        this.secondState = secondState
        this.tertiary = tertiary
    }

    /**
     * Builds the kind 2 action, where all four states hold the profile's edited text fields.
     */
    constructor(
        model: ProfilDisplay,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        tertiary: MutableState<*>,
        secondary: MutableState<*>
    ) {
        kind = 2
        this.model = model
        this.firstState = firstState
        this.secondState = secondState
        this.tertiary = tertiary
        this.secondary = secondary
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val payService = model as PayService
                // Reads firstState's text when invoked and passes the client code plus lambdas
                // that write back into all three states.
                payService.screenModelScope.launch(
                    block = PayCoroutine(payService, (secondary as ClientHolder).code, firstState.value as String, StateSetterLambda(secondState as MutableState<Any?>, firstState as MutableState<Any?>, 12), StateUpdateLambda(27, tertiary as MutableState<*>))
                )
            }

            // Hands both states to DiasporaBody without reading them here.
            1 -> {
                (model as CoroutineScope).launch(
                    block = DiasporaBody(secondary as ArgentRemote, tertiary as Function2<*, *, *>, firstState, secondState)
                )
            }

            else -> {
                // The first three casts throw if a state holds null or a non-string, while the
                // fourth value may be null.
                val p1 = firstState.value as String
                val p2 = secondState.value as String
                val p3 = (tertiary as MutableState<*>).value as String
                val p4 = (secondary as MutableState<*>).value as String?

                val profilDisplay = model as ProfilDisplay
                val stateFlow = profilDisplay.state

                val profil = stateFlow.value.profil

                // Does nothing when no profile is loaded or a save is already running, so a
                // repeated tap cannot start a second save.
                if (profil != null && stateFlow.value.saving.not()) {
                    val changes = ProfilChanges.modifications(profil, p1, p2, p3, p4)
                    // No changes means a message is shown instead of launching a save.
                    if (changes.isEmpty()) {
                        stateFlow.update { it.copy(message = "Aucune modification \u00e0 enregistrer.") }
                    }
                    else {
                        profilDisplay.screenModelScope.launch(block = ProfilSaveCoroutine(profilDisplay, changes))
                    }
                }
            }
        }
    }

}
