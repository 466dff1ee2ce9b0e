package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import app.theme.AppColors

/** L'en-tête des pages d'aide. */
object AideScaffold {
    /** Le titre de la page et, dessous, sa phrase d'introduction. */
    @Composable @JvmStatic
    fun ScaffoldTitle(title: String, subtitle: String) = Column {
        Text(title, style = MaterialTheme.typography.titleLarge, color = AppColors.current().titleColor)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
    }

    /** Le titre de la page seul. */
    @Composable @JvmStatic
    fun ScaffoldTitle(title: String) = Text(title, style = MaterialTheme.typography.titleLarge, color = AppColors.current().titleColor)

    /** A help page with its title, then [content]. */
    @Composable @JvmStatic
    fun scaffold(title: String, content: @Composable ColumnScope.() -> Any?) = AidePage(title, null, content)
}
