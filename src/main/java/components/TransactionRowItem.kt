/*
 * Draws one clickable operation row, left to right: the optional icon slot, a title-over-subtitle
 * column, the optional badge, the signed amount, then the optional action slot. Each slot is drawn
 * only when it is non-null, and a tap anywhere on the row calls onClick.
 */
package components

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.formatMontant
import com.brivaro.app.domain.common.Currency

/** One operation of a list: optional icon, title over subtitle, signed amount in [colors], optional badge and action. */
@Composable
fun TransactionRowItem(
    title: String,
    montantXof: Long,
    currency: Currency,
    subtitle: String,
    colors: Color,
    iconSlot: (@Composable () -> Unit)?,
    ctaSlot: (@Composable () -> Unit)?,
    badgeSlot: (@Composable () -> Unit)?,
    onClick: () -> Unit,
    isEntrant: Boolean?,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        iconSlot?.invoke()
        // weight(1f) gives the text column all the width the slots and the amount leave, so those
        // keep their natural size and sit at the row's right end.
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.current.textPrimary, fontWeight = FontWeight.Medium)
            Text(subtitle, color = AppColors.current.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        badgeSlot?.invoke()
        // Only the text gets a sign; the amount itself is never negated. true gives "+ ", false
        // gives "− " (a minus sign) and null gives no prefix. For example, false with 5000 shows
        // "− " followed by formatMontant(5000, currency).
        val sign = when (isEntrant) { true -> "+ "; false -> "− "; null -> "" }
        Text(sign + formatMontant(montantXof, currency), color = colors, fontWeight = FontWeight.Bold)
        ctaSlot?.invoke()
    }
}
