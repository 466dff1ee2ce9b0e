/*
 * Provides the plans list's loading placeholder: a full-width box with 32dp padding that centres
 * the shared loading indicator, stored as a reusable item lambda.
 */
package feature.abonnement.plans

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intro.DividerLine

internal object PlansLoadingItem {
    /**
     * The plans screen shows this instead of all plan rows while its state reports loading.
     */
    val instance: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.fillMaxWidth().padding(32.dp),
            contentAlignment = Alignment.Center
        ) { DividerLine.LoadingIndicator() }
    }
}
