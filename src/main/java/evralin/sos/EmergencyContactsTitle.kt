/*
 * Section-header item for a lazy list, showing the emergency contacts title in semibold
 * small-title type and the primary text colour.
 */
package evralin.sos

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * A LazyItemScope extension lambda, so it can be passed directly as one list item's content; its
 * 16 dp horizontal inset matches the empty-contacts item.
 */
val EmergencyContactsTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Contacts d'urgence",
        style      = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
        color      = AppColors.textPrimary,
        modifier   = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
