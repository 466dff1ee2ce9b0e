/*
 * Renders the missions module's MissionDetailScreen for missionId; the import alias avoids a clash
 * with this wrapper's identical simple name.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import feature.missions.screens.MissionDetailScreen as MissionDetailContent

data class MissionDetailScreen(val missionId: String) : Screen {
    @Composable
    override fun Content() {
        MissionDetailContent(missionId).Content()
    }
}
