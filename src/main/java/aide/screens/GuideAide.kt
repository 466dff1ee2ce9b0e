/*
 * Holds one help guide entry: title, description, icon and the target screen.
 */
package aide.screens

import androidx.compose.ui.graphics.vector.ImageVector

import cafe.adriel.voyager.core.screen.Screen

data class GuideAide(
    val titre: String,
    val description: String,
    val icone: ImageVector,
    val cible: Screen
)
