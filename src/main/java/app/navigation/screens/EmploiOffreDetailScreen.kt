/*
 * Renders the missions module's offer-detail screen for offreId; the qualified name keeps the call
 * from resolving to this package's same-named wrapper.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

data class EmploiOffreDetailScreen(val offreId: String) : Screen {
    @Composable
    override fun Content() {
        feature.missions.screens.MissionsOffreDetailScreen(offreId).Content()
    }
}
