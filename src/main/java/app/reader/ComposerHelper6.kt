package app.reader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.livres.LivrePossede

/** The library's owned-book row. */
object ComposerHelper6 {
    /** An owned book: its title and author, then [detail]; a tap runs [onClick]. */
    @Composable
    @JvmStatic
    fun livrePossedeItem(possede: LivrePossede, detail: String, onClick: () -> Unit) = ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
        Text(possede.livre.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text(possede.livre.auteur, color = AppColors.current().textSecondary)
        Text(detail, color = AppColors.current().textSecondary)
    }
}
