package app.ui.carte

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * A page's heading row: [salutation] in large type over [date] (when given), [hautDroite]'s actions
 * at its right (the Aujourd'hui page's greeting, the home's « Explorer »). Its second, fourth and
 * fifth slots are left empty (null) by both callers; no file tells what they hold.
 */
@Composable
fun TitledScaffold(
    salutation: String,
    @Suppress("UNUSED_PARAMETER") second: Any?,
    date: String?,
    @Suppress("UNUSED_PARAMETER") fourth: Any?,
    @Suppress("UNUSED_PARAMETER") fifth: Any?,
    hautDroite: @Composable RowScope.() -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(salutation, color = AppColors.current().titleColor, style = MaterialTheme.typography.headlineSmall)
            if (date != null) Text(date, color = AppColors.current().subtitleColor, style = MaterialTheme.typography.bodyMedium)
        }
        hautDroite()
    }
}
