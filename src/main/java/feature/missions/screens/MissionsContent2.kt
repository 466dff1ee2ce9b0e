/*
 * Builds the top of the missions screen: a scaffold titled "Missions" whose back action pops the
 * navigator, a horizontally scrolling row of chips that push related project screens, and a tab
 * selector over the mission labels. The selected tab lives in the caller's MutableState, which is
 * also handed to MissionsTopBarActions, so a write from either place recomposes every reader of
 * that state.
 */
package feature.missions.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ScreenScaffold
import app.ui.components.TabSelector
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import feature.projects.screens.BecomeProviderScreen
import feature.projects.screens.MyApplicationsScreen
import feature.projects.screens.SupervisedProjectsScreen

/**
 * Keeps no state of its own; navigator and selectedIndex are shared with the caller and outlive
 * each composition.
 */
class MissionsContent2(
    private val navigator: Navigator,
    private val selectedIndex: MutableState<Int>,
    private val missions: List<String>,
) {
    @Composable
    operator fun invoke() {
        Column {
            ScreenScaffold(
                title = "Missions",
                onBack = { navigator.pop() },
                actionContent = { MissionsTopBarActions(navigator, selectedIndex) },
            )
            // Horizontally scrollable shortcuts to the related screens
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each screen is pushed as the same object, not a new instance, and list order
                // sets the left-to-right chip order.
                for ((label, screen) in listOf<Pair<String, Screen>>(
                    "Projets encadrés" to SupervisedProjectsScreen,
                    "Mes candidatures" to MyApplicationsScreen,
                    "Devenir prestataire" to BecomeProviderScreen,
                )) {
                    AssistChip(
                        onClick = { navigator.push(screen) },
                        label = { Text(label) },
                    )
                }
            }
            // Reading selectedIndex.value here subscribes this content to changes, and the lambda
            // writes back whatever index TabSelector reports, closing the loop with the shared
            // state.
            TabSelector(selectedIndex.value, missions, { selectedIndex.value = it })
        }
    }
}
