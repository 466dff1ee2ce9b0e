/*
 * Provides the weather page's separate rows, all text themed through AppColors: the current
 * conditions with a fallback when they are null, a section title, an empty-list message, and one
 * tappable row per report that hands that report to WeatherActions.openReport.
 */
package weatherui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import weather.WeatherActions
import weather.WeatherReport

/** The rows of the weather page (glue `app.actions.ComposeLambda` 11). */
@Composable
fun ReverseConditionsCard(conditions: String?, actions: WeatherActions) =
    Text(conditions ?: "Conditions indisponibles", Modifier.fillMaxWidth().padding(16.dp), color = AppColors.current().textPrimary)

@Composable
fun ReportsTitle() = Text("Signalements", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)

@Composable
fun NoReportsMessage() = Text("Aucun signalement", Modifier.padding(16.dp), color = AppColors.current().textSecondary)

/**
 * The whole row is the click target: clickable is applied before padding, so the padded area also
 * responds to taps.
 */
@Composable
fun ReportItem(report: WeatherReport, actions: WeatherActions) = Column(Modifier.fillMaxWidth().clickable { actions.openReport(report) }.padding(16.dp, 8.dp)) {
    // The place goes on the first line in the primary colour, with the description under it in the
    // secondary colour.
    Text(report.lieu, color = AppColors.current().textPrimary)
    Text(report.description, color = AppColors.current().textSecondary)
}
