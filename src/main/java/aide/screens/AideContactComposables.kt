package aide.screens

import androidx.compose.runtime.Composable
import app.navigation.screens.AideSignalementsListScreen
import app.ui.components.AppButtons
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The help centre's way to support. */
object AideContactComposables {
    /** "Écrire au support": opens the user's reports to support. */
    @Composable @JvmStatic
    fun AideContactSection() {
        val navigator = LocalNavigator.currentOrThrow
        AppButtons.PrimaryButton("Écrire au support", { navigator.push(AideSignalementsListScreen) }, fullWidth = true)
    }
}
