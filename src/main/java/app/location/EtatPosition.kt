package app.location

import androidx.compose.runtime.Composable
import location.LocationState
import location.rememberLocationState

/** The device position for the position picker, followed while the picker is shown. */
@Composable
fun rememberEtatPosition(): LocationState = rememberLocationState()
