package feature.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Ligne squelette de l'historique suivie d'un séparateur d'un pixel.
 */
val HistoryItemDivider: @Composable LazyItemScope.(Int) -> Unit = {
    WalletHistoryItems.historySkeletonItem()
    Box(
        modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 16.dp)
            .background(color = AppColors.current.divider)
    )
}
