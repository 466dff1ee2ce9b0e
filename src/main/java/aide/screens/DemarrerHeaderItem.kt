package aide.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard

private object DemarrerHeaderItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The header passes cardBackground explicitly while the footer takes ClickableCard's
        // default colour. Both keep a 20dp corner radius.
        ClickableCard.Card(
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppColors.palette().cardBackground,
            cornerRadius = 20.dp,
            content = DemarrerCardContents.header,
        )
    }
}
