package app.immobilier.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The colour of a done or successful state on the immobilier screens. */
val SuccesColor = Color(0xFF15803D)

/** Title of a block of an immobilier screen. */
@Composable
fun SectionTitle(titre: String, modifier: Modifier = Modifier) =
    Text(titre, modifier = modifier, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)

/** Explanation under a title. */
@Composable
fun LabelText(text: String) = Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.TextSecondary)

/** Body text of a card. */
@Composable
fun BodyText(text: String) = Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.TextPrimary)

/** [BodyText] under the names the file's validation block and the stays' cards call. */
@Composable
fun SectionText(text: String) = BodyText(text)

@Composable
fun ScreenSectionText(text: String) = BodyText(text)

/** [SectionTitle] under the name the stays' cards call. */
@Composable
fun ScreenSectionTitle(titre: String) = SectionTitle(titre)

/** Secondary text: a summary, a state being read. */
@Composable
fun MutedText(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = AppColors.TextSecondary)

/** A hint under a field or a rule. */
@Composable
fun HintText(text: String) = Text(text, style = MaterialTheme.typography.labelSmall, color = AppColors.TextSecondary)

/** One line of facts: the label on the left, its value on the right ([fort]: in bold). */
@Composable
fun InfoRow(label: String, valeur: String?, valueColor: Color = AppColors.TextPrimary, fort: Boolean = false) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, Modifier.weight(1f), color = AppColors.TextSecondary)
        Text(valeur ?: "—", Modifier.weight(1f), color = valueColor, textAlign = TextAlign.End, fontWeight = if (fort) FontWeight.Bold else FontWeight.Normal)
    }
}

@Composable
fun InfoRow(label: String, valeur: String, fort: Boolean) = InfoRow(label, valeur, AppColors.TextPrimary, fort)

@Composable
fun RowInfo(label: String, value: String) = InfoRow(label, value)

/** A secondary line of a card (a count, an empty list). */
@Composable
fun SecondaryText(text: String) = MutedText(text)

/** A warning line of a card (a low balance, what a gesture will do). */
@Composable
fun WarningText(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = AppColors.WarningDark)

/** A notice of a card, in the app's information banner. */
@Composable
fun InfoNotice(text: String) = feature.wallet.screens.InfoBanner(text)

/** A card's main button, [fillMaxWidth]: across the card. */
@Composable
fun BrivaroButton(text: String, onClick: () -> Unit, fillMaxWidth: Boolean = false) =
    app.ui.components.BrivaroButtons.PrimaryButton(text, onClick, fullWidth = fillMaxWidth)

/** A line of a detail (lease, sale): label and value, the total in bold. */
@Composable
fun DetailRow(label: String, value: String, bold: Boolean = false) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, Modifier.weight(1f), color = AppColors.TextSecondary)
        Text(value, color = AppColors.TextPrimary, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    }
}
