package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** The help centre's finance card: its title. */
object AideFinanceCard {
    @JvmStatic @Composable
    fun FinanceCardTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = appColors().primaire)
}
