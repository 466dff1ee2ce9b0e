package feature.sante.screens

import androidx.compose.runtime.Composable
import app.navigation.screens.SosScreen
import cafe.adriel.voyager.core.screen.Screen

/** Santé « Urgences »: the SOS page (alert, emergency contacts). */
object SanteUrgencesScreen : Screen {
    @Composable
    override fun Content() = SosScreen.INSTANCE.Content()
}
