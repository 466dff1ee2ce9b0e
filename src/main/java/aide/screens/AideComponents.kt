package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The help pages' text pieces: a paragraph and a bullet list. */
object AideComponents {
    @Composable
    fun Paragraph(text: String) {
        Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().texteSecondaire)
    }

    @Composable
    fun BulletList(items: List<String>) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (item in items) {
                Row {
                    Text("•", color = AppColors.current().accentColor, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.width(8.dp))
                    Paragraph(item)
                }
            }
        }
    }
}

@Composable
fun paragraph(text: String) = AideComponents.Paragraph(text)

@Composable
fun bulletList(items: List<String>) = AideComponents.BulletList(items)

/** The steps of an explanation; `ActionStep(text)` draws one beside its marker. */
object ActionStep {
    @Composable
    operator fun invoke(text: String) {
        Row {
            Text("›", color = AppColors.current().accentColor, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(8.dp))
            AideComponents.Paragraph(text)
        }
    }
}

/** A row of a help page: its icon, then its text. */
@Composable
fun InfoRow(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = AppColors.current().accentColor)
        Spacer(Modifier.width(12.dp))
        AideComponents.Paragraph(text)
    }
}

/** The help pages' titled pieces. */
object AideButton {
    /** A section title, with its icon when it has one. */
    @Composable
    fun Title(icon: ImageVector?, label: String, modifier: Modifier = Modifier) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Icon(icon, null, Modifier.size(18.dp), tint = AppColors.current().accentColor)
                Spacer(Modifier.width(8.dp))
            }
            Text(label, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte)
        }
    }
}
