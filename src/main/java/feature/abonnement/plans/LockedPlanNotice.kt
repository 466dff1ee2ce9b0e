/*
 * Supplies a ready-made lazy-list item that draws a small decorative lock icon beside a note on
 * wallet payment confirmed by code and on returning to the free plan. The plans screen appends it
 * after the plan cards.
 */
package feature.abonnement.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal object LockedPlanNotice {
    /**
     * Typed as a LazyItemScope extension so it can be passed straight to item(content = ...). The
     * palette colour is read on each composition.
     */
    val instance: @Composable LazyItemScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // A null content description marks the icon as decorative, because the text beside it
            // carries the meaning.
            Icon(
                Icons.Filled.Lock,
                null,
                Modifier.size(14.dp),
                tint = AppColors.palette().textSecondary
            )
            Text(
                "Paiement depuis votre portefeuille Nuvola, confirmé par votre code. Revenir au plan gratuit est possible à tout moment.",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.palette().textSecondary
            )
        }
    }
}
