/*
 * Shows, as one lazy list item, a fixed French banner that tells users what to present when they
 * cash out.
 */
package app.diaspora.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import feature.wallet.screens.ErrorBanner

internal object AgentsInstructionsItem {
    @Composable
    fun LazyItemScope.Content() {
        ErrorBanner("Présentez le code de retrait reçu par SMS et une pièce d'identité.")
    }
}
