package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import feature.missions.screens.MissionsPrestataireDetailContent

/**
 * Shares MissionsPrestataireDetailContent with MissionsPrestataire2Screen; prestatireId passes
 * through unchanged.
 */
data class EmploiPrestataire1Screen(val prestatireId: String) : Screen {
    @Composable
    override fun Content() {
        MissionsPrestataireDetailContent(prestatireId = prestatireId).Content()
    }
}
