/*
 * Same target as EmploiOffreDetailScreen; the fully qualified call is needed because the bare name
 * would resolve to this class itself.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

data class MissionsOffreDetailScreen(val offreId: String) : Screen {
    @Composable
    override fun Content() {
        feature.missions.screens.MissionsOffreDetailScreen(offreId).Content()
    }
}
