/*
 * Holds one security mechanism entry: an icon, a title and a description.
 */
package aide.screens

import androidx.compose.ui.graphics.vector.ImageVector

internal data class MecanismeSecurite(val icone: ImageVector, val titre: String, val description: String)
