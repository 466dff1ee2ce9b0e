package app.feature.aujourdhui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColors
import com.brivaro.app.domain.transport.Course

/**
 * Libellé de destination d'une course (deux lignes au plus, tronqué),
 * affiché seulement si la destination n'est pas vide.
 */
class CourseDestinationTextContent(
    private val course: Course,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
    // Whitespace-only labels are hidden too, so a bare "Vers " line never appears.
    if (course.destinationLibelle.isNotBlank()) {

        Text(
            text     = "Vers ${course.destinationLibelle}",
            style    = MaterialTheme.typography.bodyMedium,
            color    = AppColors.textSecondary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }

}
}
