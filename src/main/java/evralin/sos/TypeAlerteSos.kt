/*
 * One alert type: a code, a caption and an icon.
 */
package evralin.sos

import androidx.compose.ui.graphics.vector.ImageVector

data class TypeAlerteSos(
    val type:  String,
    val label: String,
    val icon:  ImageVector,
) {
    /** The grid's key. */
    val id: String get() = type
}
