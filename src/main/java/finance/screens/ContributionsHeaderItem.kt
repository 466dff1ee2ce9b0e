/*
 * Shows the title for an activation's instalment list with the contribution count in parentheses,
 * so three contributions give "Échéances (3)".
 */
package finance.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.brivaro.app.data.finance.Activation

import app.theme.AppTheme

@Composable
fun ContributionsHeaderItem(activation: Activation) {
    Text("Échéances (${activation.contributions.size})", style = MaterialTheme.typography.titleSmall, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
}
