/*
 * Draws one statement line as a row, with its motif and date on the left and a signed amount on
 * the right. Amounts are split into groups of three digits joined by non-breaking spaces, then
 * suffixed with the unit.
 */
@file:JvmName("LigneReleveRowKt")

package app.ui.screenmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import com.brivaro.app.domain.fenvanor.LigneReleveFenvanor

@Composable
fun LigneReleveRow(fenvanor: LigneReleveFenvanor) {
    // Clip comes before background so the fill takes the small shape, and padding comes after it
    // so the spacing stays inside the colored area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.small)
            .background(AppColors.colors().background)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment     = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text  = fenvanor.motif,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.colors().textPrimary
            )
            Text(
                text  = fenvanor.date,
                style = MaterialTheme.typography.labelSmall,
                color = AppColors.colors().textSecondary
            )
        }
        // Only a sens exactly equal to "credit" gets a plus sign and the positive color; any other
        // value, including a different case, shows a minus.
        Text(
            text       = if (fenvanor.sens == "credit")
                "+${formatAmount(fenvanor.montant)}"
            else "-${formatAmount(fenvanor.montant)}",
            color      = if (fenvanor.sens == "credit")
                AppColors.colors().positive
            else AppColors.colors().textPrimary,
            fontWeight = FontWeight.SemiBold
        )
    }
}

fun formatAmount(montant: Long): String {
    // Séparateur de milliers : 1 240 → "1\u00A0240"
    val brut = montant.toString()
    // Groups are cut from the right end and each one is inserted at the front. For 12345, i=5
    // gives "345" and i=2 gives "12", for "12 345".
    val groupes = mutableListOf<String>()
    var i = brut.length
    while (i > 0) {
        // maxOf stops the start from going below zero when the leftmost group has fewer than three
        // digits.
        groupes.add(0, brut.substring(maxOf(0, i - 3), i))
        i -= 3
    }
    // The non-breaking space keeps the number on one line. For example, 1234567 gives "1 234 567
    // FENVANOR" and 0 gives "0 FENVANOR".
    return groupes.joinToString("\u00A0") + " FENVANOR"
}
