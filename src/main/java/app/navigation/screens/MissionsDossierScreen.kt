/*
 * Exposes the mission dossier view for navigation by storing missionId and delegating Content to
 * MissionsDossierContent.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import feature.missions.screens.MissionsDossierContent

data class MissionsDossierScreen(val missionId: String) : Screen {
    @Composable
    override fun Content() {
        MissionsDossierContent(missionId).Content()
    }
}
