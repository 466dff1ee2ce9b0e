package app.math

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Takes the system back press while [enabled] (e.g. to go to a wizard's previous step). */
@Composable
fun InterceptBack(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled, onBack)
