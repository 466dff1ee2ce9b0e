package app.agence.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

/** The list's loading and error views in the compiled form the glue `ScreenLambda` 0 calls (the composer between the arguments). */
object StatusViews {
    @Suppress("UNUSED_PARAMETER")
    fun loading(a: Int, b: Int, composer: Composer, changed: Int) = composeIn(composer, 0) { LoadingIndicator() }

    /** [message] with « Réessayer », which runs [onRetry]. */
    fun error(changed: Int, onRetry: () -> Unit, composer: Composer, message: String) = composeIn(composer, 0) { ErrorMessage(message, onRetry) }
}

/** The mandates list's empty state, as `MandatsVenteList` words it. */
object MandatsSingletons {
    val emptyState: @Composable () -> Unit = {
        EmptyState(title = "Aucun mandat", subtitle = "Les mandats de vente que les agences vous proposent apparaissent ici.")
    }
}
