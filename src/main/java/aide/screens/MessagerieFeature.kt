/*
 * Holds one messaging feature entry: its icon, title and description.
 */
package aide.screens

import androidx.compose.ui.graphics.vector.ImageVector

data class FonctionnaliteMessagerie(
    val icone: ImageVector,
    val titre: String,
    val description: String,
)
