package app.feature.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** A profile's [nom] and [detail], then its [lignes] one under the other. */
@Composable
fun profileInfo(nom: String, detail: String, lignes: List<*>) = Column {
    Text(nom, style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
    Text(detail, color = AppColors.current().textSecondary)
    lignes.forEach { Text(it.toString(), color = AppColors.current().textSecondary) }
}
