/*
 * Makes the missions provider-detail view reachable as a Voyager screen that holds only the id, so
 * two instances with equal ids compare equal.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import feature.missions.screens.MissionsPrestataireDetailScreen

/**
 * Shows MissionsPrestataireDetailScreen, as MissionsPrestataire2Screen; prestatireId passes
 * through unchanged.
 */
data class EmploiPrestataire1Screen(val prestatireId: String) : Screen {
    @Composable
    override fun Content() {
        MissionsPrestataireDetailScreen(prestatireId).Content()
    }
}
