package details

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier

/** Les lignes d'un détail. */
object DetailRows {
    @Composable @JvmStatic
    fun DetailRow(label: String, value: String) = InfoRow(label, value)

    /** Two detail lines, [label1] [valeur1] then [label2] [valeur2] (the glue `app.airtime.ComposableContentRenderer` 14). */
    @Composable @JvmStatic
    fun detailRows(label1: String, valeur1: String, label2: String, valeur2: String, modifier: Modifier) = Column(modifier) {
        InfoRow(label1, valeur1)
        InfoRow(label2, valeur2)
    }
}
