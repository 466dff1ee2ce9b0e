package app.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import app.theme.AppColors

/**
 * Décoration du champ de recherche : affiche l'indication tant que la
 * saisie est vide, puis le champ lui-même.
 */
class EnteteSuperCarteContent(private val query: String) {
    @Composable
    operator fun invoke(champ: @Composable (() -> Unit)) {
        // CenterStart lines the hint up with the start of the typed text.
        Box(contentAlignment = Alignment.CenterStart) {
            // Drawn before the field so the field sits above it in the Box. Whitespace-only input
            // hides the hint.
            if (query.isEmpty()) Text("Un lieu, un restaurant, un service…", color = AppColors.colors().secondaryText, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            champ()
        }
    }
}
