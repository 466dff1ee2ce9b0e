package feature.wallet.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.formatMontant

/** The wallet's bottom sheets. */
object BottomSheetContent {
    /** What was spent today and this month against the wallet's limits; a limit not known shows the amount alone. */
    @Composable
    fun showLimits(dayUsed: Long, dayLimit: Long?, monthUsed: Long, monthLimit: Long?) {
        LimitRow("Aujourd'hui", dayUsed, dayLimit)
        LimitRow("Ce mois-ci", monthUsed, monthLimit)
    }

    @Composable
    private fun LimitRow(label: String, used: Long, limit: Long?) {
        Text("$label : ${formatMontant(used)}" + (limit?.let { " / ${formatMontant(it)}" } ?: ""), color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodySmall)
        if (limit != null && limit > 0) LinearProgressIndicator(progress = { (used.toFloat() / limit).coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
    }
}
