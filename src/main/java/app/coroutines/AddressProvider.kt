package app.coroutines

import androidx.compose.runtime.Composable
import location.LocationState
import location.rememberLocationState

/** The screens' entry to the device position; [suivre] keeps following the position after the first fix. */
object AddressProvider {
    @Composable
    fun rememberLocationState(suivre: Boolean = true): LocationState = location.rememberLocationState(suivre)

    @Composable
    fun rememberLocation(suivre: Boolean): LocationState = rememberLocationState(suivre)

    @Composable
    fun get(suivre: Boolean): LocationState = rememberLocationState(suivre)
}
