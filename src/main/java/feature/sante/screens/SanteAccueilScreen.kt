package feature.sante.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/** The Santé home, as the profile menu opens it. */
object SanteAccueilScreen : Screen {
    @Composable
    override fun Content() = SanteHomeScreenImpl.Content()
}
