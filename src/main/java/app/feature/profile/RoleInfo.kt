/*
 * Holds display data: ScoreCritere pairs an icon, label and colour with an integer score, and
 * RoleInfo describes a requestable role whose id doubles as the role value sent.
 */
package app.feature.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class ScoreCritere(
    val icon  : ImageVector,
    val label : String,
    val score : Int,
    val color : Color
)

data class RoleInfo(
    val id          : String,
    val icon        : ImageVector,
    val label       : String,
    val description : String,
    val color       : Color
) {
    /** The role sent to /identite/role. */
    val role: String get() = id
}
