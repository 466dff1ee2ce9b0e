package aide.screens

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The help centre's way to support. */
object AideContactComposables {
    /** "Écrire au support" (opens the user's reports to support) and the support address: [AideContactSection]. */
    @Composable @JvmStatic
    fun AideContactSection() {
        val navigator = LocalNavigator.currentOrThrow
        Column { with(aide.screens.AideContactSection(navigator)) { invoke() } }
    }
}
