package app.airtime

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.InfoRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/** Rows of the finance lists. */
object FinanceTab {
    /** A card that runs [onClick]: [title] with [value] on the right, [subtitle] below. */
    @Composable
    @JvmStatic
    fun financeRow(title: String, subtitle: String, value: String, onClick: () -> Unit) =
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            InfoRow(title, value)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }

    /** [financeRow] with its [icone] on the left (the glue `ComposableContentRenderer` 0 restarts it). */
    @Composable
    @JvmStatic
    fun financeCard(icone: @Composable () -> Any?, title: String, subtitle: String, value: String, onClick: () -> Unit) =
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                icone()
                Column(Modifier.weight(1f)) {
                    InfoRow(title, value)
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
                }
            }
        }

    /**
     * The tabs [onglets], [selection] marked; a tap on another tab runs [onChanger] (the two-page switch;
     * the glue `app.feature.ads.DispatchComposable` 1 restarts it).
     */
    @Composable
    @JvmStatic
    fun Tabs(onglets: List<String>, selection: String, onChanger: () -> Unit) =
        androidx.compose.material3.TabRow(onglets.indexOf(selection).coerceAtLeast(0)) {
            onglets.forEach { onglet ->
                androidx.compose.material3.Tab(onglet == selection, { if (onglet != selection) onChanger() }, text = { Text(onglet) })
            }
        }
}
