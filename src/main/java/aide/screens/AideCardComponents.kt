package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** The help centre's cards: their title. */
object AideCardComponents {
    @JvmStatic @Composable
    fun CardTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = appColors().texte)

    /** A help card: its title, and its text while [ouverte]. */
    @JvmStatic @Composable
    fun AideCard(carte: AideCardModel, ouverte: Boolean) = Column {
        CardTitle(carte.titre)
        if (ouverte) Text(carte.texte, style = MaterialTheme.typography.bodyMedium, color = appColors().texte)
    }
}
