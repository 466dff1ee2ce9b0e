/*
 * Lays out one catalogue item as a single row. The row holds a tinted Wi-Fi icon tile, then a
 * column with the item's name and optional data volume that takes the spare width, then the first
 * price at the end. The name and the price each fall back to another value when their data is
 * missing.
 */
package evralin.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.AppShapes
import com.brivaro.app.data.repositories.CatalogueItemOm

/**
 * Card content displaying one catalogue item: icon, name, data volume
 * and price.
 */
class CatalogueItemCard(val item: CatalogueItemOm) {
    @Composable
    operator fun invoke(scope: BoxScope) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clip comes before background so the fill is cut to the icon shape; in the other
                // order the square would be painted unclipped.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(AppShapes.iconShape)
                        .background(AppColors.colors().iconBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null content description marks the icon as decorative for accessibility
                    // services.
                    Icon(
                        imageVector = Icons.Filled.Wifi,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = AppColors.colors().iconTint,
                    )
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives this column the width left after the icon tile, spacer and
                // price, so a long name wraps instead of pushing the price off the row.
                Column(modifier = Modifier.weight(1f)) {
                    // Reading the property once into a local gives the check and the use one
                    // stable value, which the isNullOrBlank contract can smart-cast to non-null.
                    val rawNom = item.nomAffichage
                    // A null, empty or whitespace-only display name such as "  " falls back to
                    // nom.
                    val displayName = if (rawNom.isNullOrBlank()) item.nom else rawNom
                    Text(
                        text = displayName,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.colors().textPrimary,
                    )
                    // The volume line is left out only when dataVolume is null; an empty string
                    // still gets a line.
                    item.dataVolume?.let { vol ->
                        Text(
                            text = vol,
                            style = MaterialTheme.typography.labelSmall,
                            color = AppColors.colors().textSecondary,
                        )
                    }
                }
                // Montant du premier prix, dans sa devise source
                val prixAffiche = item.prix.firstOrNull()?.let { p ->
                    "${p.prixAffiche.toLong()} ${p.deviseSource}"
                } ?: "—"
                // With no prices this shows an em dash; otherwise toLong drops any fraction, so an
                // amount of 1500.75 in EUR shows as "1500 EUR".
                Text(
                    text = prixAffiche,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.colors().priceText,
                )
            }
    }
}
