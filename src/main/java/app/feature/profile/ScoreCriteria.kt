/*
 * Holds the trust score's criteria as plain values and their icons, and gives screens a top bar
 * that hands its title and back callback straight to AppTopBar.
 */
package app.feature.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Timer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components.AppTopBar

/** One criterion of the trust score, drawn by `CritereRow`. */
data class ScoreCriteria(val label: String, val score: Int, val icon: ImageVector, val color: Color)

/** The trust score's icons. */
object Icons2 {
    /**
     * Each getter returns the same Material default icon on every call, so criteria built
     * separately share it.
     */
    fun identityIcon(): ImageVector = Icons.Default.Badge
    fun historyIcon(): ImageVector = Icons.Default.History
    fun timerIcon(): ImageVector = Icons.Default.Timer
}

@Composable
fun ScreenTopBar(title: String, onBack: () -> Unit) = AppTopBar(title = title, onBack = onBack)
