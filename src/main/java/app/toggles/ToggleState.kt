package app.toggles

import androidx.compose.runtime.State

/** A switch's state (the glue `app.stripe.deferred.DeferredAction` kind 23 reads whether it is on). */
interface ToggleState {
    val enabled: State<Boolean>
}
