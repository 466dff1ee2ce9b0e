package immobilierui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Pieces of the property screens that their compiled lambdas draw. */
object AideSectionComponents {
    /** The label of the button that keeps the stage instead of giving it up. */
    val content: @Composable RowScope.() -> Unit = { Text("Continuer") }
}

/** A recap line: [label] on the left, [valeur] on the right. */
@Composable
fun infoRow(label: String, valeur: String) = InfoRow(label, valeur)
