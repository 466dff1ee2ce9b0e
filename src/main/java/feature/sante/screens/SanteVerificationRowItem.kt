/*
 * Lazy-list item that draws a one-line heading: a key icon tinted with the theme's primary colour,
 * an 8 dp gap, then a bold titleMedium label about single-use verification. The row centres its
 * children vertically and packs them at the start. The colours are read from AppColors on each
 * composition.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

internal val santeVerificationRowItem: @Composable LazyItemScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // With contentDescription set to null, screen readers skip the icon and read only the
        // title beside it.
        Icon(Icons.Filled.VpnKey, contentDescription = null, tint = AppColors.colors().primary)
        Spacer(Modifier.width(8.dp))
        Text(
            text = "Vérification à usage unique",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = AppColors.colors().textPrimary
        )
    }
}
