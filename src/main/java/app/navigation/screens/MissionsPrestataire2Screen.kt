/*
 * Renders MissionsPrestataireDetailScreen for prestatireId exactly as EmploiPrestataire1Screen
 * does, but as a distinct class whose instances never equal that one's.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import feature.missions.screens.MissionsPrestataireDetailScreen

data class MissionsPrestataire2Screen(val prestatireId: String) : Screen {
    @Composable
    override fun Content() {
        MissionsPrestataireDetailScreen(prestatireId).Content()
    }
}
