/*
 * Wraps an emploi id as a navigable screen and hands it to EmploisDetailContent, whose Content
 * does all of the rendering.
 */
package app.navigation.screens

import androidx.compose.runtime.Composable
import app.jobs.EmploisDetailContent
import cafe.adriel.voyager.core.screen.Screen

data class EmploisDetailScreen(
    val emploiId: String,
) : Screen {
    @Composable
    override fun Content() {
        EmploisDetailContent(
            emploiId = emploiId,
        ).Content()
    }
}
