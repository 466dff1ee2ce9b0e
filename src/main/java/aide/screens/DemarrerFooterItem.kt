package aide.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard

private object DemarrerFooterItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // With no containerColor passed, ClickableCard's default applies, unlike the header's
        // cardBackground.
        ClickableCard.Card(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = 20.dp,
            content = DemarrerCardContents.footer,
        )
    }
}
