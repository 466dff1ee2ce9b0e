package inscription

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton

/** The registration steps' full-width button « [label] » that runs [onClick]. */
fun InscriptionButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
    composeIn(composer, changed) { PrimaryButton(label, onClick, fullWidth = true) }

/** A registration step's title. */
@Composable
fun InscriptionTitle(text: String) = Text(text, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)

/** A registration choice: [title] with [value] on the right, [subtitle] below; a tap runs [onClick]. */
@Composable
fun inscriptionRow(title: String, subtitle: String, value: String, onClick: () -> Unit) =
    app.airtime.FinanceTab.financeRow(title, subtitle, value, onClick)
