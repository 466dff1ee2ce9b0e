/*
 * Navigation entry for the simulation view: it stores the emploi id and delegates rendering to an
 * EmploisSimulationContent built for that id.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import app.jobs.EmploisSimulationContent
import cafe.adriel.voyager.core.screen.Screen

data class EmploisSimulationScreen(
    val emploiId: String,
) : Screen {
    @Composable
    override fun Content() {
        EmploisSimulationContent(
            emploiId = emploiId,
        ).Content()
    }
}
