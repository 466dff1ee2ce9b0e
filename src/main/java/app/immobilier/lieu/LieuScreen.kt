package app.immobilier.lieu

import androidx.compose.runtime.Composable
import app.immobilier.screens.BienDetailScreen
import cafe.adriel.voyager.core.screen.Screen

/** The place of a stay: its property's page ([lieuNomFallback] is the name my stays show for it). */
data class LieuScreen(val lieuId: String, val lieuNomFallback: String) : Screen {
    @Composable
    override fun Content() = BienDetailScreen(lieuId).Content()
}
