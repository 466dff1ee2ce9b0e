package app.feature.profile

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.LoadingIndicator

/**
 * The profile's placeholder (`SharedComposableLambdas.profilPlaceholderLambda`), in compiled form:
 * the spinner `ProfileScreen` shows while no user is loaded.
 */
object DialogContentHolder : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) { LoadingIndicator() }
}
